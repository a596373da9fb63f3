/*
 * Checks wraparound with capacity 3: after offering 1 through 7, the four oldest are overwritten,
 * leaving 5, 6, 7 in order.
 */
package com.fenverio.sysinfo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class CircularFIFOQueueTest {

	@Test
	void listsHeldItemsOldestFirst() {
		CircularFIFOQueue<Integer> queue = new CircularFIFOQueue<Integer>(new Integer[3]);
		assertEquals(List.of(), queue.list());

		queue.offer(1);
		queue.offer(2);
		assertEquals(List.of(1, 2), queue.list());

		for (int i = 3; i <= 7; i++) {
			queue.offer(i);
		}
		assertEquals(List.of(5, 6, 7), queue.list());
	}
}
