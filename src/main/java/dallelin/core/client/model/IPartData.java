package dallelin.core.client.model;

import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.resources.ResourceLocation;

/**
 * One part model of a composite model: its name, where its model file is, its default texture
 * and the rotations it is baked in.
 */
public interface IPartData
{
	/**
	 * The four turns about the vertical axis, indexed by quarter turns clockwise from north: 0
	 * north, 1 east, 2 south, 3 west.
	 */
	BlockModelRotation[] HORIZONTALS = new BlockModelRotation[]{BlockModelRotation.X0_Y0, BlockModelRotation.X0_Y90, BlockModelRotation.X0_Y180, BlockModelRotation.X0_Y270};

	/**
	 * Only the unturned model.
	 */
	BlockModelRotation[] NONE = new BlockModelRotation[]{BlockModelRotation.X0_Y0};

	String getName();

	ResourceLocation getLocation();

	/**
	 * The texture used where a caller asks for "default".
	 */
	String getDefaultTexture();

	/**
	 * The rotations this part may be asked for; any other rotation has no model.
	 */
	BlockModelRotation[] getRotations();

	boolean isUvLocked();
}
