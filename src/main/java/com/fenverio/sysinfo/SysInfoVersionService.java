/*
 * Returns a version string read from the first line of the classpath resource /v.txt through one
 * lazily created shared instance, caching it in a static field.
 */
package com.fenverio.sysinfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SysInfoVersionService {
	private static String verInfo = null;
	private static SysInfoVersionService instance = null;

	public static SysInfoVersionService getInstance() {
		if (instance == null) {
			synchronized (SysInfoVersionService.class) {
				if (instance == null) {
					instance = new SysInfoVersionService();
				}
			}
		}
		return instance;
	}

	public String getVersion() {
		// The resource is read again on each call until a non-empty first line has been cached; a
		// missing resource, an empty file or a read error leaves verInfo null and yields the
		// fallback text.
		if (verInfo == null) {
			InputStream in = getClass().getResourceAsStream("/v.txt");
			if (in != null) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					String line = reader.readLine();
					if (line != null && line.length() > 0) {
						verInfo = line;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return verInfo == null ? "version info is not available." : verInfo;
	}
}
