/*
 * Holds one system snapshot as plain mutable properties: JVM and system memory, a CPU utilization,
 * OS name, version and architecture, Java version and vendor, and a start time. Nothing is
 * computed or checked here; each setter stores its value as given and each getter returns it.
 */
package com.fenverio.sysinfo;

/**
 * One snapshot of the system, filled by SysInfoService.
 */
public class SysInfo {
	/**
	 * No unit conversion happens here; the memory fields hold whatever the caller passes in.
	 */
	private long jvmFreeMemory;
	private long jvmTotalMemory;
	private long sysFreeMemory;
	private long sysTotalMemory;
	private int cpuUtilization;
	/**
	 * The service test compares this with the os.name system property.
	 */
	private String osName;
	private String osVersion;
	private String osArch;
	private String javaVersion;
	private String javaVendor;
	/**
	 * Stays 0 unless set; the service test expects 0 while sampling is disabled and above zero
	 * otherwise.
	 */
	private long startTime;

	public long getJvmFreeMemory() {
		return jvmFreeMemory;
	}

	public void setJvmFreeMemory(long jvmFreeMemory) {
		this.jvmFreeMemory = jvmFreeMemory;
	}

	public long getJvmTotalMemory() {
		return jvmTotalMemory;
	}

	public void setJvmTotalMemory(long jvmTotalMemory) {
		this.jvmTotalMemory = jvmTotalMemory;
	}

	public long getSysFreeMemory() {
		return sysFreeMemory;
	}

	public void setSysFreeMemory(long sysFreeMemory) {
		this.sysFreeMemory = sysFreeMemory;
	}

	public long getSysTotalMemory() {
		return sysTotalMemory;
	}

	public void setSysTotalMemory(long sysTotalMemory) {
		this.sysTotalMemory = sysTotalMemory;
	}

	public int getCpuUtilization() {
		return cpuUtilization;
	}

	public void setCpuUtilization(int cpuUtilization) {
		this.cpuUtilization = cpuUtilization;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsArch() {
		return osArch;
	}

	public void setOsArch(String osArch) {
		this.osArch = osArch;
	}

	public String getJavaVersion() {
		return javaVersion;
	}

	public void setJavaVersion(String javaVersion) {
		this.javaVersion = javaVersion;
	}

	public String getJavaVendor() {
		return javaVendor;
	}

	public void setJavaVendor(String javaVendor) {
		this.javaVendor = javaVendor;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
