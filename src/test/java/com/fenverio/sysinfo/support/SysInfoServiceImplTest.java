/*
 * Builds the real service through a Spring bean factory and compares it with the running JVM. The
 * snapshot must match system properties and hold positive figures, and sampling must yield a
 * sample within about five seconds. The robot.sysinfo.disabled property must suppress both
 * sampling and the start time. Singletons are destroyed after each test.
 */
package com.fenverio.sysinfo.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenverio.sysinfo.SysInfo;
import com.fenverio.sysinfo.SysInfoService;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

class SysInfoServiceImplTest {
	/**
	 * JUnit makes a new test instance per method, so each test gets its own factory.
	 */
	private final DefaultListableBeanFactory factory = new DefaultListableBeanFactory();

	private SysInfoService createService() {
		factory.registerBeanDefinition("sysInfoService", new RootBeanDefinition(SysInfoServiceImpl.class));
		return factory.getBean(SysInfoService.class);
	}

	@AfterEach
	void destroy() {
		factory.destroySingletons();
	}

	@Test
	void snapshotReportsThisMachine() {
		SysInfo info = createService().getSysInfo();

		assertEquals(System.getProperty("os.name"), info.getOsName());
		assertEquals(System.getProperty("java.version"), info.getJavaVersion());
		assertTrue(info.getJvmFreeMemory() > 0);
		assertTrue(info.getJvmTotalMemory() > 0);
		assertTrue(info.getSysFreeMemory() > 0);
		assertTrue(info.getSysTotalMemory() > 0);
		assertTrue(info.getStartTime() > 0);
	}

	@Test
	void firstSampleIsTakenAtOnce() throws InterruptedException {
		SysInfoService service = createService();
		List<SysInfo> samples = service.getSysInfos();
		for (int i = 0; i < 50 && samples.isEmpty(); i++) {
			Thread.sleep(100);
			samples = service.getSysInfos();
		}
		// The loop stops at the first non-empty read, so this expects that first sample alone.
		assertEquals(1, samples.size());
		assertEquals(System.getProperty("os.name"), samples.get(0).getOsName());
	}

	@Test
	void disabledPropertyStopsSampling() throws InterruptedException {
		// Set before the service is created. setProperty returns the previous value so that
		// finally can restore it.
		String old = System.setProperty("robot.sysinfo.disabled", "true");
		try {
			SysInfoService service = createService();
			// Half a second gives a running sampler time to add a sample, so an empty list shows
			// sampling is off.
			Thread.sleep(500);
			assertTrue(service.getSysInfos().isEmpty());
			assertEquals(0, service.getSysInfo().getStartTime());
		} finally {
			// setProperty rejects a null value, so an absent old value is cleared instead.
			if (old == null) {
				System.clearProperty("robot.sysinfo.disabled");
			} else {
				System.setProperty("robot.sysinfo.disabled", old);
			}
		}
	}
}
