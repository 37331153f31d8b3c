/*
 * Builds a planter's model from a centre piece plus, for each of the four horizontal sides, a side
 * or extension piece and a corner piece, all looked up through CacheBuilder. The block state's
 * four side flags decide which pieces appear. Corner flags and a rotation byte come from an
 * optional NBT tag in the render data, and the centre's soil texture comes from the item stack in
 * the render data. Soil overlay parts are added only when that texture is known.
 */
package dallelin.terraqueous.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import joptsimple.internal.Strings;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.client.model.CompositeBakedModel;
import dallelin.core.client.model.IPartData;
import dallelin.core.client.model.data.DataKeys;
import dallelin.core.client.model.data.RenderData;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.block.BlockPlanter;
import dallelin.terraqueous.common.block.IPlanter;

public class ModelPlanter extends CompositeBakedModel
{
	public static final BakedModel INSTANCE = new ModelPlanter();

	@Override
	public boolean useAmbientOcclusion()
	{
		return true;
	}

	@Override
	public TextureAtlasSprite getParticleIcon()
	{
		return CacheBuilder.INSTANCE.getTextureSprite(Terraqueous.RESOURCE.apply("block/flowerpot"));
	}

	@Override
	public List<BakedModel> handleBlockState(BlockState state, Direction side, RandomSource rand, RenderData renderData, RenderType layer)
	{
		// Non-planter blocks draw nothing, which also guards the IPlanter property reads below.
		if (!(state.getBlock() instanceof IPlanter)) return Collections.emptyList();

		// Sides run north, east, south, west, and corners run northeast, southeast, southwest,
		// northwest, so corner i lies between side i and side i+1.
		boolean[] sides = new boolean[]{state.getValue(IPlanter.NORTH), state.getValue(IPlanter.EAST), state.getValue(IPlanter.SOUTH), state.getValue(IPlanter.WEST)};
		boolean[] corners = new boolean[]{false, false, false, false};
		byte rot = 0;

		if (renderData.has(DataKeys.NBT))
		{
			CompoundTag nbtTag = renderData.get(DataKeys.NBT);

			if (nbtTag != null)
			{
				corners[0] = nbtTag.contains("northeast") && nbtTag.getBoolean("northeast");
				corners[1] = nbtTag.contains("southeast") && nbtTag.getBoolean("southeast");
				corners[2] = nbtTag.contains("southwest") && nbtTag.getBoolean("southwest");
				corners[3] = nbtTag.contains("northwest") && nbtTag.getBoolean("northwest");

				// The rotation byte indexes IPartData.HORIZONTALS and is used only for the tools
				// soil. It must be a valid index into that array.
				rot = nbtTag.contains("rotation") ? nbtTag.getByte("rotation") : 0;
			}
		}

		List<BakedModel> list = new ArrayList<>();

		String center_texture = "";

		// Tools soil draws one fixed centre part and leaves center_texture empty, so no soil
		// overlays are added below. Otherwise the texture comes from the item stack, if there is
		// one.
		if (state.hasProperty(BlockPlanter.SOIL) && state.getValue(BlockPlanter.SOIL) == BlockPlanter.SoilType.TOOLS)
		{
			add(list, "center_soil_tools", IPartData.HORIZONTALS[rot]);
		}
		else
		{
			ItemStack stack = DataKeys.STACK.getOrElse(renderData, ItemStack.EMPTY);

			if (!stack.isEmpty())
			{
				center_texture = CacheBuilder.INSTANCE.getTexture(stack);
				// For example, a farmland texture on a state at full MOISTURE becomes
				// "…farmland_moist". Because it contains "farm", the "_soil_farm" overlay is used.
				if (center_texture.endsWith("farmland") && state.hasProperty(FarmBlock.MOISTURE) && state.getValue(FarmBlock.MOISTURE) == FarmBlock.MAX_MOISTURE) center_texture += "_moist";
			}
		}

		// An empty texture also maps to '_soil_base', but add then skips the overlay.
		String soil = center_texture.contains("farm") ? "_soil_farm" : "_soil_base";
		add(list, "center", soil, center_texture, BlockModelRotation.X0_Y0);

		// Example for i=3 (west): the next side is index 0 (north) and the corner flag is
		// northwest. If west and north are both extended and northwest is set, a corner_extension
		// with soil overlay is added, otherwise corner_inverted.
		for (int i = 0; i < 4; i++)
		{
			if (sides[i])
			{
				add(list, "extension", soil, center_texture, IPartData.HORIZONTALS[i]);
				if (sides[i < 3 ? i + 1 : 0])
				{
					// Adjacent sides extended + corner inverted or not
					if (corners[i])
						add(list, "corner_extension", soil, center_texture, IPartData.HORIZONTALS[i]);
					else
						add(list, "corner_inverted", IPartData.HORIZONTALS[i]);
				}
				else
					add(list, "side_extension_right", IPartData.HORIZONTALS[i]);
			}
			else
			{
				add(list, "side", soil, center_texture, IPartData.HORIZONTALS[i]);
				if (sides[i < 3 ? i + 1 : 0])
					add(list, "side_extension_left", IPartData.HORIZONTALS[i]);
				else
					add(list, "corner", IPartData.HORIZONTALS[i]);
			}
		}

		return list;
	}

	/**
	 * Adds the base part with the default texture and, when a soil texture is known, a second part
	 * named part plus the soil suffix that uses that texture.
	 */
	private void add(List<BakedModel> list, String part, String soil, String center_texture, BlockModelRotation rot)
	{
		addPart(list, part, "default", rot);
		if (!Strings.isNullOrEmpty(center_texture)) addPart(list, part + soil, center_texture, rot);
	}

	private void add(List<BakedModel> list, String part, BlockModelRotation rot)
	{
		addPart(list, part, "default", rot);
	}

	private void addPart(List<BakedModel> list, String part, String overrides, BlockModelRotation rot)
	{
		// Planter parts are looked up with no folder prefix, and null results are dropped.
		BakedModel model = CacheBuilder.getPlanter(part, overrides, rot, overrides);
		if (model != null) list.add(model);
	}
}
