/*
 * Checks the extractors against the real host. One test keeps a thread spinning so the Linux
 * extractor reads CPU utilization above zero. The other captures standard output from the abstract
 * extractor's main and expects exactly three lines: free physical memory, total physical memory
 * and a bare CPU figure, each positive.
 */
package com.fenverio.sysinfo.extractor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AbstractSysInfoExtractorTest {
	/**
	 * volatile so the spinning thread sees the false written in finally and exits.
	 */
	private volatile boolean busy = true;

	@Test
	void readsCpuAndPhysicalMemory() {
		Thread thread = new Thread(() -> {
			double sum = 0;
			while (busy) {
				sum += Math.sqrt(sum + 1);
			}
		});
		thread.start();
		try {
			SysInfoExtractor extractor = new LinuxSysInfoExtractor();
			assertTrue(extractor.extractCpuUtilization() > 0);
			assertTrue(extractor.extractSysFreeMemory() > 0);
			assertTrue(extractor.extractSysTotalMemory() > 0);
		} finally {
			busy = false;
		}
	}

	@Test
	void manualCheckPrintsMemoryAndCpuUnderLoad() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			AbstractSysInfoExtractor.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String[] lines = out.toString().split("\\R");
		assertEquals(3, lines.length);
		// Stripping the label leaves only digits; any other text makes parseLong throw and fails
		// the test.
		assertTrue(Long.parseLong(lines[0].replace("getFreePhysicalMemorySize: ", "")) > 0);
		assertTrue(Long.parseLong(lines[1].replace("getTotalPhysicalMemorySize: ", "")) > 0);
		assertTrue(Integer.parseInt(lines[2]) > 0);
	}
}
