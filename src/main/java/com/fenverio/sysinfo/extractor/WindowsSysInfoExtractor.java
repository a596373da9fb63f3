/*
 * Windows variant that adds nothing and uses only the inherited readings.
 */
package com.fenverio.sysinfo.extractor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WindowsSysInfoExtractor extends AbstractSysInfoExtractor {
	private static final Logger logger = LoggerFactory.getLogger(WindowsSysInfoExtractor.class);
}
