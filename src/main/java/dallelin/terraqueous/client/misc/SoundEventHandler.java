/*
 * Client sound hooks that put the mod's own sounds on some of its blocks. The place/break and
 * walk/fall hooks test the block in a chain. Cloud-type crafting blocks use the cloud sound,
 * doodads use their variant's sound, and coloured earth uses paper. For steps only, a pot or
 * planter with soil uses its soil block's sound. Any other block keeps the sound it was given.
 */
package dallelin.terraqueous.client.misc;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.audio.ISound;
import net.minecraft.util.SoundCategory;

import dallelin.core.client.SoundHandler;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.block.BlockCrafting;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.block.BlockTypeBase;

public class SoundEventHandler extends SoundHandler
{
	@Override
	protected ISound onPlaySpecialSound(ISound sound, SoundCategory category, String name, float volume, float pitch, int x, int y, int z)
	{
		// Special sounds pass through unchanged.
		return sound;
	}

	@Override
	protected ISound onPlayPlaceBreakSound(ISound sound, SoundCategory category, String name, float volume, float pitch, int x, int y, int z, IBlockState state)
	{
		Block block = state.func_177230_c();

		// The null check skips a block that was never created; only the cloud variants of the
		// crafting block get the cloud sound.
		if (Values.blockCrafting != null && block == Values.blockCrafting && BlockCrafting.getEnumType(state).isCloud())
		{
			return getBreakSound(CloudAPI.soundTypeCloud, category, volume, pitch, x, y, z);
		}
		else if (Values.blockDoodad != null && block == Values.blockDoodad)
		{
			return getBreakSound(BlockDoodad.getEnumType(state).getSoundType(), category, volume, pitch, x, y, z);
		}
		else if (Values.blockTypeEarth != null && block == Values.blockTypeEarth)
		{
			BlockTypeBase.EnumType type = BlockTypeBase.getEnumType(state);

			// Other earth variants fall through and keep the original sound.
			if (type == BlockTypeBase.EnumType.COLORED || type == BlockTypeBase.EnumType.COLORED_LIGHT)
			{
				return getBreakSound(Values.soundTypePaper, category, volume, pitch, x, y, z);
			}
		}

		return sound;
	}

	@Override
	protected ISound onPlayWalkFallSound(ISound sound, SoundCategory category, String name, float volume, float pitch, int x, int y, int z, IBlockState state)
	{
		Block block = state.func_177230_c();

		// Same chain as for place and break, but it builds step sounds and also covers flower
		// pots.
		if (Values.blockCrafting != null && block == Values.blockCrafting && BlockCrafting.getEnumType(state).isCloud())
		{
			return getStepSound(CloudAPI.soundTypeCloud, category, volume, pitch, x, y, z);
		}
		else if (Values.blockDoodad != null && block == Values.blockDoodad)
		{
			return getStepSound(BlockDoodad.getEnumType(state).getSoundType(), category, volume, pitch, x, y, z);
		}
		else if (Values.blockTypeEarth != null && block == Values.blockTypeEarth)
		{
			BlockTypeBase.EnumType type = BlockTypeBase.getEnumType(state);

			if (type == BlockTypeBase.EnumType.COLORED || type == BlockTypeBase.EnumType.COLORED_LIGHT)
			{
				return getStepSound(Values.soundTypePaper, category, volume, pitch, x, y, z);
			}
		}
		else if (Values.blockFlowerPot != null && block == Values.blockFlowerPot)
		{
			BlockFlowerPot.EnumType type = BlockFlowerPot.getEnumType(state);

			// Empty pots and planters keep the original step sound; every other type takes the
			// sound type of its soil block.
			if (type != BlockFlowerPot.EnumType.FLOWERPOT && type != BlockFlowerPot.EnumType.PLANTER_EMPTY)
			{
				return getStepSound(type.getSoil().func_185467_w(), category, volume, pitch, x, y, z);
			}
		}

		return sound;
	}
}
