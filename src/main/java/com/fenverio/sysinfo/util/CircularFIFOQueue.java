package com.fenverio.sysinfo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * First-in first-out queue in a fixed array: once full, each offer drops the oldest item. offer
 * and list are synchronized, so one thread may offer while others list.
 */
public class CircularFIFOQueue<T> {
	private final T[] items;
	/** slot the next offer writes to */
	private int next = 0;
	private int size = 0;

	/**
	 * @param items backing array, its length is the capacity
	 */
	public CircularFIFOQueue(T[] items) {
		this.items = items;
	}

	public synchronized void offer(T item) {
		items[next] = item;
		next = (next + 1) % items.length;
		if (size < items.length) {
			size++;
		}
	}

	/**
	 * @return a new list of the items held, oldest first
	 */
	public synchronized List<T> list() {
		List<T> result = new ArrayList<T>(size);
		int first = next - size + items.length;
		for (int i = 0; i < size; i++) {
			result.add(items[(first + i) % items.length]);
		}
		return result;
	}
}
