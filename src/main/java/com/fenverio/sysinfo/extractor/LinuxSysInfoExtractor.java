/*
 * Linux variant that adds nothing and uses only the inherited readings.
 */
package com.fenverio.sysinfo.extractor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinuxSysInfoExtractor extends AbstractSysInfoExtractor {
	private static final Logger logger = LoggerFactory.getLogger(LinuxSysInfoExtractor.class);
}
