/*
 * Checks that the singleton version service returns exactly the project.version system property.
 */
package com.fenverio.sysinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SysInfoVersionServiceTest {

	@Test
	void answersTheBuiltVersion() {
		assertEquals(System.getProperty("project.version"), SysInfoVersionService.getInstance().getVersion());
	}
}
