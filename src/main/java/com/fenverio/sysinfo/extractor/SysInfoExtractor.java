/*
 * Contract for reading the OS, Java, JVM memory, physical memory and CPU figures of one snapshot,
 * each through its own call.
 */
package com.fenverio.sysinfo.extractor;

public interface SysInfoExtractor {
	String extractOSVersion();

	String extractOSName();

	String extractOSArch();

	String extractJavaVersion();

	String extractJavaVendor();

	long extractJvmFreeMemory();

	long extractJvmTotalMemory();

	/**
	 *
	 * @return cpu usage in percent unit, 0~100
	 */
	int extractCpuUtilization();

	long extractSysFreeMemory();

	long extractSysTotalMemory();
}
