/* Stand-in for the NeoForge host class InputEvent: the mouse scroll the client posts, with its deltas and buttons. It holds only the members the mod calls. */
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event
{
	/**
	 * Posted when the mouse wheel turns; cancelling it keeps the scroll from doing anything else.
	 */
	public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent
	{
		private final double scrollDeltaX;
		private final double scrollDeltaY;
		private final double mouseX;
		private final double mouseY;
		private final boolean leftDown;
		private final boolean middleDown;
		private final boolean rightDown;

		public MouseScrollingEvent(double scrollDeltaX, double scrollDeltaY, double mouseX, double mouseY, boolean leftDown, boolean middleDown, boolean rightDown)
		{
			this.scrollDeltaX = scrollDeltaX;
			this.scrollDeltaY = scrollDeltaY;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.leftDown = leftDown;
			this.middleDown = middleDown;
			this.rightDown = rightDown;
		}

		public double getScrollDeltaX()
		{
			return this.scrollDeltaX;
		}

		public double getScrollDeltaY()
		{
			return this.scrollDeltaY;
		}

		public double getMouseX()
		{
			return this.mouseX;
		}

		public double getMouseY()
		{
			return this.mouseY;
		}

		public boolean isLeftDown()
		{
			return this.leftDown;
		}

		public boolean isMiddleDown()
		{
			return this.middleDown;
		}

		public boolean isRightDown()
		{
			return this.rightDown;
		}
	}
}
