package dallelin.core.common.inventory;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;

/**
 * A WorldlyContainer whose slots are grouped into numbered views, each of which may be assigned
 * to any face of the block. A face shows only the slots of its view, and -1 closes it. Faces are
 * given as seen on a block facing south; the container turns them to the block's real facing.
 */
public interface AssignableWorldlyContainer extends WorldlyContainer
{
	/**
	 * @return how many views a face can be given, numbered from 0
	 */
	int getIndexCount();

	/**
	 * @param face: Face as seen on a block facing south
	 * @return the view index of the face, or -1 when it is closed
	 */
	int getFaceIndex(Direction face);

	/**
	 * @param face: Face as seen on a block facing south
	 * @param index: View index, or -1 to close the face; other values are refused
	 */
	void setFaceIndex(Direction face, int index);

	/**
	 * Moves the face on to the next view, and from the last view to closed and then to view 0.
	 */
	default void cycleFaceIndex(Direction face)
	{
		int next = this.getFaceIndex(face) + 1;
		this.setFaceIndex(face, (next >= this.getIndexCount()) ? -1 : next);
	}
}
