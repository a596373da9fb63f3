/*
 * Runs the service without a container: it registers SysInfoServiceImpl in a bare bean factory and
 * fetches it by its SysInfoService interface. It prints one immediate snapshot, then polls the
 * sample list until a sample appears or about five seconds pass. It prints the oldest sample and
 * the version, then destroys the singletons so the factory stops the service.
 */
package com.fenverio.sysinfo.example;

import com.fenverio.sysinfo.SysInfo;
import com.fenverio.sysinfo.SysInfoService;
import com.fenverio.sysinfo.SysInfoVersionService;
import com.fenverio.sysinfo.support.SysInfoServiceImpl;

import java.util.List;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Does the host's part: Spring's bean factory creates the service, starts and stops it.
 */
public class SysInfoExample {

	public static void main(String[] args) throws Exception {
		DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
		factory.registerBeanDefinition("sysInfoService", new RootBeanDefinition(SysInfoServiceImpl.class));
		// Lookup by interface type works because this is the only bean registered.
		SysInfoService service = factory.getBean(SysInfoService.class);

		System.out.println("snapshot:");
		print(service.getSysInfo());

		List<SysInfo> samples = service.getSysInfos();
		// Up to 50 waits of 100 ms, about five seconds, because the list can still be empty right
		// after creation.
		for (int i = 0; i < 50 && samples.isEmpty(); i++) {
			Thread.sleep(100);
			samples = service.getSysInfos();
		}
		System.out.println("samples: " + samples.size());
		// Covers the case where no sample arrived in time, where get(0) would throw.
		if (!samples.isEmpty()) {
			print(samples.get(0));
		}

		System.out.println("version: " + SysInfoVersionService.getInstance().getVersion());
		// The factory stops the service here, so the program should not end without it.
		factory.destroySingletons();
	}

	private static void print(SysInfo info) {
		System.out.println("  osName: " + info.getOsName());
		System.out.println("  osVersion: " + info.getOsVersion());
		System.out.println("  osArch: " + info.getOsArch());
		System.out.println("  javaVersion: " + info.getJavaVersion());
		System.out.println("  javaVendor: " + info.getJavaVendor());
		System.out.println("  jvmFreeMemory: " + info.getJvmFreeMemory());
		System.out.println("  jvmTotalMemory: " + info.getJvmTotalMemory());
		System.out.println("  sysFreeMemory: " + info.getSysFreeMemory());
		System.out.println("  sysTotalMemory: " + info.getSysTotalMemory());
		System.out.println("  cpuUtilization: " + info.getCpuUtilization());
		System.out.println("  startTime: " + info.getStartTime());
	}
}
