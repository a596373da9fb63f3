/*
 * Supplies the shared implementation of SysInfoExtractor. OS and Java details come from system
 * properties and JVM memory from Runtime. Physical memory and process CPU time come from the
 * platform operating system MXBean, whose getters are found and called by reflection by name, so
 * no vendor-specific MXBean type is referenced. Any lookup or call failure yields -1 rather than
 * an exception. The main method runs the same reflective calls under a load of busy threads.
 */
package com.fenverio.sysinfo.extractor;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSysInfoExtractor implements SysInfoExtractor {

	private static final Logger logger = LoggerFactory.getLogger(AbstractSysInfoExtractor.class);

	/** the platform's operating system MXBean, invoked by reflection */
	private static Object osObject;

	@Override
	public String extractJavaVendor() {
		return System.getProperty("java.vendor");
	}

	@Override
	public String extractJavaVersion() {
		return System.getProperty("java.version");
	}

	@Override
	public long extractJvmFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	@Override
	public long extractJvmTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}

	@Override
	public String extractOSArch() {
		return System.getProperty("os.arch");
	}

	@Override
	public String extractOSName() {
		return System.getProperty("os.name");
	}

	@Override
	public String extractOSVersion() {
		return System.getProperty("os.version");
	}

	@Override
	public long extractSysFreeMemory() {
		return invokeOperatingSystemMXBean("getFreePhysicalMemorySize");
	}

	@Override
	public long extractSysTotalMemory() {
		return invokeOperatingSystemMXBean("getTotalPhysicalMemorySize");
	}

	@Override
	public int extractCpuUtilization() {
		// The CPU percentage is the growth in process CPU time divided by the growth in wall time,
		// both in nanoseconds, across a 100 ms sleep, then divided by the processor count. For
		// example, 80,000,000 ns of CPU over 100,000,000 ns on 4 processors gives 100*0.8/4 = 20.
		// If the MXBean is unavailable, both reads are -1 and the result is 0.
		long cpuTime0 = invokeOperatingSystemMXBean("getProcessCpuTime");
		long sysTime0 = System.nanoTime();

		// just sleep some time
		try {
			Thread.sleep(WHEN_MEASUREING_CPU_USAGE);
		} catch (Exception ex) {}

		long cpuTime1 = invokeOperatingSystemMXBean("getProcessCpuTime");
		long sysTime1 = System.nanoTime();

		return (int) (100.0 * (cpuTime1 - cpuTime0) / (sysTime1 - sysTime0)
				/ Runtime.getRuntime().availableProcessors());
	}

	private static long invokeOperatingSystemMXBean(String methodName) {
		// osObject is set once by the static initializer; it is null only if getting the MXBean
		// threw, and then every query reports -1.
		if (osObject == null) {
			return -1;
		} else {
			try {
				Method method = findNotNativeMethod(osObject.getClass(), methodName, ARG_CLASSES);
				if (method == null) {
					return -1;
				} else {
					Object result = method.invoke(osObject, ARG_OBJECTS);

					// The getters looked up here return long, which invoke boxes as Long; a null
					// result maps to -1 like the other failures.
					return result == null ? -1 : ((Long) result).longValue();
				}
			} catch (Throwable ex) {
				logger.error(ex.getMessage(), ex);
				return -1;
			}
		}
	}

	/**
	 * Returns the public no-argument method if it is not native and can be invoked on the bean.
	 * Otherwise it searches the interfaces, then the superclass, recursively. Returns null if none
	 * is found.
	 */
	private static Method findNotNativeMethod(final Class clazz,
			final String methodName, final Class[] args_classes) {
		if (clazz == null) {
			return null;
		}
		Method method = null;
		try {
			method = clazz.getMethod(methodName, args_classes);
		} catch (Exception ex) {
			// ignore
		}
		if (method == null) {
			return null;
		}
		int modifiers = method.getModifiers();
		// The runtime class of the MXBean may not be accessible from here. A method found on it
		// that cannot be invoked is therefore passed over for the same method declared on an
		// interface, and then on the superclass, which the recursion tries next.
		if (!Modifier.isNative(modifiers) && method.canAccess(osObject)) {
			return method;
		}
		Class[] itfs = clazz.getInterfaces();
		if (itfs != null && itfs.length > 0) {
			for (Class itf : itfs) {
				method = findNotNativeMethod(itf, methodName, args_classes);
				if (method != null) {
					return method;
				}
			}
		}
		return findNotNativeMethod(clazz.getSuperclass(), methodName, args_classes);
	}

	// when measurement cpu usage, sleep some time
	private static final int WHEN_MEASUREING_CPU_USAGE = 100;

	private static final Class[] ARG_CLASSES = new Class[] {};
	private static final Object[] ARG_OBJECTS = new Object[] {};

	static {
		try {
			osObject = ManagementFactory.getOperatingSystemMXBean();
		} catch (Throwable ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Standalone check: prints both physical memory figures, starts two more busy threads than
	 * there are processors, then prints the CPU percentage measured the same way as
	 * extractCpuUtilization.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("getFreePhysicalMemorySize: "
				+ invokeOperatingSystemMXBean("getFreePhysicalMemorySize"));
		System.out.println("getTotalPhysicalMemorySize: "
				+ invokeOperatingSystemMXBean("getTotalPhysicalMemorySize"));
		Runnable run = new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < 5000000; i++) {
					Math.sin(Math.log(Math.sqrt(i)));
				}
			}
		};
		for (int i = 0; i < Runtime.getRuntime().availableProcessors() + 2; i++) {
			new Thread(run).start();
		}

		// cpu
		long cpuTime0 = invokeOperatingSystemMXBean("getProcessCpuTime");
		long sysTime0 = System.nanoTime();
		try {
			Thread.sleep(WHEN_MEASUREING_CPU_USAGE);
		} catch (Exception ex) {}

		// cpu
		long cpuTime1 = invokeOperatingSystemMXBean("getProcessCpuTime");
		long sysTime1 = System.nanoTime();

		System.out.println((int) (100d * (cpuTime1 - cpuTime0) / (sysTime1 - sysTime0)
				/ Runtime.getRuntime().availableProcessors()));
	}
}
