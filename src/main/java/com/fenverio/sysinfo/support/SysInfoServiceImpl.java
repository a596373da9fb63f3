/*
 * Builds SysInfo snapshots from an extractor chosen by OS name. Unless a system property disables
 * it, it records one snapshot every five minutes into a fixed-size circular queue that holds a day
 * of samples. afterPropertiesSet must run before use, since it creates the extractor and the queue
 * and starts the schedule; destroy stops the sampling thread.
 */
package com.fenverio.sysinfo.support;

import com.fenverio.sysinfo.SysInfo;
import com.fenverio.sysinfo.SysInfoService;
import com.fenverio.sysinfo.extractor.LinuxSysInfoExtractor;
import com.fenverio.sysinfo.extractor.SysInfoExtractor;
import com.fenverio.sysinfo.extractor.WindowsSysInfoExtractor;
import com.fenverio.sysinfo.util.CircularFIFOQueue;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

public class SysInfoServiceImpl implements SysInfoService, InitializingBean, DisposableBean {

	private SysInfoExtractor sysInfoExtractor;

	/** system info collected every 5 minutes. */
	private CircularFIFOQueue<SysInfo> daySysInfos = null;
	/** robot start time. */
	private long startTime = 0;

	/**
	 * The single worker is a daemon thread with lowered priority, so scheduled sampling never
	 * keeps the JVM alive.
	 */
	private ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {

		@Override
		public Thread newThread(Runnable run) {
			Thread thread = new Thread(run);
			thread.setName("sysinfo-thread");
			thread.setDaemon(true);
			thread.setPriority(Thread.NORM_PRIORITY - 1);

			return thread;
		}
	});

	@Override
	public SysInfo getSysInfo() {
		SysInfo sysInfo = new SysInfo();

		sysInfo.setJvmFreeMemory(sysInfoExtractor.extractJvmFreeMemory());
		sysInfo.setJvmTotalMemory(sysInfoExtractor.extractJvmTotalMemory());

		sysInfo.setOsName(sysInfoExtractor.extractOSName());
		sysInfo.setOsVersion(sysInfoExtractor.extractOSVersion());
		sysInfo.setOsArch(sysInfoExtractor.extractOSArch());
		sysInfo.setJavaVersion(sysInfoExtractor.extractJavaVersion());
		sysInfo.setJavaVendor(sysInfoExtractor.extractJavaVendor());
		sysInfo.setStartTime(startTime);

		// extractCpuUtilization sleeps about 100 ms, so each snapshot blocks its caller, whether
		// scheduled or direct, for at least that long.
		sysInfo.setCpuUtilization(sysInfoExtractor.extractCpuUtilization());
		sysInfo.setSysFreeMemory(sysInfoExtractor.extractSysFreeMemory());
		sysInfo.setSysTotalMemory(sysInfoExtractor.extractSysTotalMemory());
		return sysInfo;
	}

	@Override
	public List<SysInfo> getSysInfos() {
		// Returns null only before afterPropertiesSet has run; after that the queue exists even
		// when sampling is disabled.
		return daySysInfos == null ? null : daySysInfos.list();
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		String osName = System.getProperty("os.name");
		if (osName.startsWith("win") || osName.startsWith("Win")) {
			sysInfoExtractor = new WindowsSysInfoExtractor();
		} else {
			sysInfoExtractor = new LinuxSysInfoExtractor();
		}

		String prop = System.getProperty("robot.sysinfo.disabled");
		// one day of samples, collected once every 5 minutes
		daySysInfos = new CircularFIFOQueue<SysInfo>(new SysInfo[24 * 60 / 5]);
		// The queue has 24 * 60 / 5 = 288 slots. Sampling runs only when robot.sysinfo.disabled is
		// unset or exactly "false"; any other value, such as "true" or "FALSE", leaves the queue
		// empty and startTime at 0. The first sample is taken at once.
		if (prop == null || "false".equals(prop)) {
			startTime = new Date().getTime();

			exec.scheduleAtFixedRate(new Runnable() {

				@Override
				public void run() {
					daySysInfos.offer(getSysInfo());
				}
			}, 0, 5, TimeUnit.MINUTES);
		}
	}

	@Override
	public void destroy() throws Exception {
		// Interrupts any sample in progress, so its CPU measurement sleep ends early.
		exec.shutdownNow();
	}
}
