package com.fenverio.sysinfo;

import java.util.List;

/**
 * system info service interface.
 *
 */
public interface SysInfoService {
	/**
	 *
	 * @return current system info
	 */
	SysInfo getSysInfo();

	/**
	 *
	 * @return system info collected in a day
	 */
	List<SysInfo> getSysInfos();
}
