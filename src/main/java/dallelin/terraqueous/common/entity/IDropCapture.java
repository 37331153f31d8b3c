/*
 * Every implementor shares one static slot, so a new start replaces any capture in progress, and
 * getCapturedDrops returns null outside a start/stop pair.
 */
package dallelin.terraqueous.common.entity;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_1542;

public interface IDropCapture
{
	AtomicReference<Collection<class_1542>> CAPTURED_DROPS = new AtomicReference<>();

	default Collection<class_1542> getCapturedDrops()
	{
		return CAPTURED_DROPS.get();
	}

	default void startDropCapture(Collection<class_1542> value)
	{
		CAPTURED_DROPS.set(value);
	}

	default void stopDropCapture()
	{
		CAPTURED_DROPS.set(null);
	}
}
