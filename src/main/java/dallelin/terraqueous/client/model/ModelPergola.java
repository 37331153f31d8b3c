/*
 * Builds the pergola's block model by choosing, for each block state, a list of sub-models that
 * the composite parent draws together. handleBlockState sends wall, roof and gate blocks to one
 * handler each. Each handler reads the state's properties (and, for roofs, an optional NBT tag in
 * the render data) to form part names, asks CacheBuilder for each named, rotated part, and keeps
 * only non-null results. Each structural part is followed by vine overlays chosen by the block's
 * covering, and fruit-bearing coverings add a hanging fruit part with its own texture.
 */
package dallelin.terraqueous.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.client.model.CompositeBakedModel;
import dallelin.core.client.model.data.DataKeys;
import dallelin.core.client.model.data.RenderData;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.block.BlockPergola;
import dallelin.terraqueous.common.block.BlockPergola.EnumCover;
import dallelin.terraqueous.common.block.BlockPergola.EnumStyle;
import dallelin.terraqueous.common.block.BlockPergolaGate;
import dallelin.terraqueous.common.block.BlockPergolaRoof;
import dallelin.terraqueous.common.block.BlockPergolaWall;

public class ModelPergola extends CompositeBakedModel
{
	/**
	 * Single shared instance; the constructor is private, so every pergola block uses this one
	 * model.
	 */
	public static final BakedModel INSTANCE = new ModelPergola();

	private ModelPergola()
	{
		// Every part list the handlers return is drawn in the cutout-mipped layer.
		super.setBlockLayers(RenderType.cutoutMipped());
	}

	@Override
	public boolean useAmbientOcclusion()
	{
		return false;
	}

	@Override
	public TextureAtlasSprite getParticleIcon()
	{
		// Particles use the plain pergola texture, whatever the covering.
		return CacheBuilder.INSTANCE.getTextureSprite(Terraqueous.RESOURCE.apply("block/pergola"));
	}

	@Override
	public List<BakedModel> handleBlockState(BlockState state, Direction side, RandomSource rand, RenderData renderData, RenderType layer)
	{
		// Dispatches on the block's class with a type-pattern switch, and any other block gets an
		// empty list, so nothing is drawn. The side and random source are never passed on, so the
		// list does not vary by face.
		return switch (state.getBlock())
		{
			case BlockPergolaWall ignored -> WallHandler.INSTANCE.getList(state, renderData, layer);
			case BlockPergolaRoof ignored -> RoofHandler.INSTANCE.getList(state, renderData, layer);
			case BlockPergolaGate ignored -> GateHandler.INSTANCE.getList(state, renderData, layer);
			default -> Collections.emptyList();
		};
	}

	/**
	 * Assembles a wall from up to five pieces: one per horizontal side plus a centre post.
	 */
	private static class WallHandler
	{
		static WallHandler INSTANCE = new WallHandler();

		List<BakedModel> getList(BlockState state, RenderData renderData, RenderType layer)
		{
			EnumCover cover = state.getValue(BlockPergola.COVERING);

			// Index order matters: 0 north, 1 south, 2 east, 3 west, 4 post. The loop derives
			// rotation and name prefix from these indices.
			EnumStyle[] style = new EnumStyle[]
					{
							state.getValue(BlockPergolaWall.NORTH),
							state.getValue(BlockPergolaWall.SOUTH),
							state.getValue(BlockPergolaWall.EAST),
							state.getValue(BlockPergolaWall.WEST),
							state.getValue(BlockPergolaWall.POST)
					};

			List<BakedModel> list = new ArrayList<>();

			for (int i = 0; i < 5; i++)
			{
				// East and west reuse the north and south pieces turned a quarter turn with
				// X0_Y90. Index 2 (east) builds from the 'n' piece and index 3 (west) from the 's'
				// piece.
				BlockModelRotation rot = i == 2 || i == 3 ? BlockModelRotation.X0_Y90 : BlockModelRotation.X0_Y0;
				String name = "part_" + (i == 4 ? "p" : (i % 2 == 0) ? "n" : "s");

				// The style adds a height letter. For example, east at TOP gives part_nt and west
				// at BOTTOM gives part_sb, while a post at MIDDLE gets no letter and stays part_p.
				switch (style[i])
				{
					case NONE:
					{
						// NONE skips the piece entirely, including its vines and fruit.
						continue;
					}
					case BOTTOM:
					{
						name += "b";
						break;
					}
					case MIDDLE:
					{
						name += (i < 4 ? "m" : "");
						break;
					}
					case TOP:
					{
						name += "t";
						break;
					}
				}

				// Only side pieces (i below 4) may carry hanging fruit; the post never does.
				add(list, name, cover, rot, i < 4);
			}

			return list;
		}

		/**
		 * Adds the base piece with the default texture, then overlays for the covering. The six
		 * grape, life and death vine variants get two vine layers (the name, and the name plus an
		 * underscore), plain vine gets one '_simple' layer and kelp one '_kelp' layer. Any other
		 * covering adds only the base.
		 */
		private void add(List<BakedModel> list, String partName, EnumCover cover, BlockModelRotation rot, boolean addFruit)
		{
			add(list, partName, "default", rot);

			switch (cover)
			{
				case DEATHVINE_FRUIT: // Deathvine Fruit
				case LIFEVINE_FRUIT: // Lifevine Fruit
				case GRAPEVINE_FRUIT: // Grapevine Fruit
				case GRAPEVINE: // Grapevine
				case LIFEVINE: // Lifevine
				case DEATHVINE: // Deathvine
					add(list, "vines_" + partName, "default", rot);
					add(list, "vines_" + partName + "_", "default", rot);

					// Fruit is chosen by the part name: names starting with part_n (north, and
					// east through rotation) take the 'n' fruit model, and all others take 's'.
					// The texture override picks the fruit kind.
					if (addFruit && cover.hasFruit()) switch (cover)
					{
						case LIFEVINE_FRUIT: // Lifevine Fruit
							add(list, "hanging_fruit_" + (partName.startsWith("part_n") ? "n" : "s"), "terraqueous:block/plants/vine_fruit_life", rot);
							break;
						case DEATHVINE_FRUIT: // Deathvine Fruit
							add(list, "hanging_fruit_" + (partName.startsWith("part_n") ? "n" : "s"), "terraqueous:block/plants/vine_fruit_death", rot);
							break;
						case GRAPEVINE_FRUIT: // Grapevine Fruit
							add(list, "hanging_fruit_" + (partName.startsWith("part_n") ? "n" : "s"), "terraqueous:block/plants/vine_fruit_grapes", rot);
							break;
						default:
							break;
					}
					break;
				case VINE: // Vine
					add(list, "vines_" + partName + "_simple", "default", rot);
					break;
				case KELP: // Kelp
					add(list, "vines_" + partName + "_kelp", "default", rot);
					break;
				default:
					break;
			}
		}

		private void add(List<BakedModel> list, String partName, String overrides, BlockModelRotation rot)
		{
			// Wall parts use the 'wall/' prefix, and the override string goes in as both the
			// second and fourth argument. A null result from the cache is dropped rather than
			// added.
			BakedModel model = CacheBuilder.getWall("wall/" + partName, overrides, rot, overrides);
			if (model != null) list.add(model);
		}
	}

	/**
	 * Builds a roof from fixed bars plus east-west and north-south beams and caps chosen by which
	 * neighbours connect, with an optional post and plate.
	 */
	private static class RoofHandler
	{
		static RoofHandler INSTANCE = new RoofHandler();

		List<BakedModel> getList(BlockState state, RenderData renderData, RenderType layer)
		{
			EnumCover cover = state.getValue(BlockPergola.COVERING);

			boolean north = state.getValue(BlockPergolaRoof.NORTH);
			boolean south = state.getValue(BlockPergolaRoof.SOUTH);
			boolean east = state.getValue(BlockPergolaRoof.EAST);
			boolean west = state.getValue(BlockPergolaRoof.WEST);
			boolean post = state.getValue(BlockPergolaRoof.POST);
			boolean plate = state.getValue(BlockPergolaRoof.PLATE);

			String altCenterNS = null;
			String altCenterEW = null;

			// Render data may carry an NBT tag whose 'ns' and 'ew' strings replace the beam layout
			// derived from the neighbours. A missing tag or key leaves the derived layout in
			// force.
			if (renderData.has(DataKeys.NBT))
			{
				CompoundTag nbtTag = renderData.get(DataKeys.NBT);

				if (nbtTag != null)
				{
					altCenterNS = nbtTag.contains("ns") ? nbtTag.getString("ns") : null;
					altCenterEW = nbtTag.contains("ew") ? nbtTag.getString("ew") : null;
				}
			}

			List<BakedModel> list = new ArrayList<>();

			add(list, "part_bars", cover);

			if (altCenterEW == null)
			{
				// Without an override, a roof joined both north and south gets a single east-west
				// beam, otherwise a dual one. Caps close an open east or west end. For example,
				// north=true, south=false, east=false gives part_cap_e_dual, while
				// north=south=true, east=false gives part_cap_e_single instead.
				if (!north || !south) add(list, "part_beam_ew_dual", cover);
				if (north && south) add(list, "part_beam_ew_single", cover);

				if ((!north && !east) || (!south && !east)) add(list, "part_cap_e_dual", cover);
				if ((!north && !west) || (!south && !west)) add(list, "part_cap_w_dual", cover);

				if (north && south && !east) add(list, "part_cap_e_single", cover);
				if (north && south && !west) add(list, "part_cap_w_single", cover);
			}
			else
			{
				// With an override, the prefix picks the beams: 'single' adds only the single
				// beam, 'double' only the dual one, and any other prefix adds both. The ':ce' or
				// ':cw' suffix selects which caps go with each.
				if (!altCenterEW.startsWith("single"))
				{
					add(list, "part_beam_ew_dual", cover);
					if (altCenterEW.endsWith(":ce")) add(list, "part_cap_e_dual", cover);
					if (altCenterEW.endsWith(":cw")) add(list, "part_cap_w_dual", cover);
				}

				if (!altCenterEW.startsWith("double"))
				{
					add(list, "part_beam_ew_single", cover);
					if (altCenterEW.endsWith(":cw")) add(list, "part_cap_e_single", cover);
					if (altCenterEW.endsWith(":ce")) add(list, "part_cap_w_single", cover);
				}
			}

			if (altCenterNS == null)
			{
				// North-south beams come only in a dual form. Without an override, the beam is
				// added unless the roof joins both east and west. A north or south cap is added
				// when that side is open and east or west is open too.
				if (!east || !west) add(list, "part_beam_ns_dual", cover);

				if ((!north && !east) || (!north && !west)) add(list, "part_cap_n_dual", cover);
				if ((!south && !east) || (!south && !west)) add(list, "part_cap_s_dual", cover);
			}
			else
			{
				// An override that does not start with 'double' adds no north-south beam or caps
				// at all.
				if (altCenterNS.startsWith("double"))
				{
					add(list, "part_beam_ns_dual", cover);
					if (altCenterNS.endsWith(":cn")) add(list, "part_cap_n_dual", cover);
					if (altCenterNS.endsWith(":cs")) add(list, "part_cap_s_dual", cover);
				}
			}

			if (post) add(list, "part_post_l", cover);
			if (plate) add(list, "part_plate", cover);

			if (cover.hasFruit())
			{
				// Fruit hangs high when the roof joins east and west but not both north and south,
				// else low. For example, east=west=true and north=false gives hanging_fruit_high.
				String name = "hanging_fruit_" + ((east && west && (!north || !south)) ? "high" : "low");

				switch (cover)
				{
					case LIFEVINE_FRUIT: // Lifevine Fruit
						add(list, name, "terraqueous:block/plants/vine_fruit_life");
						break;
					case DEATHVINE_FRUIT: // Deathvine Fruit
						add(list, name, "terraqueous:block/plants/vine_fruit_death");
						break;
					case GRAPEVINE_FRUIT: // Grapevine Fruit
						add(list, name, "terraqueous:block/plants/vine_fruit_grapes");
						break;
					default:
						break;
				}
			}

			return list;
		}

		/**
		 * Caps get only their base piece and never vine overlays. Other parts get the same
		 * covering overlays as walls, without rotation.
		 */
		private void add(List<BakedModel> list, String partName, EnumCover cover)
		{
			add(list, partName, "default");
			if (partName.startsWith("part_cap_")) return;

			switch (cover)
			{
				case DEATHVINE_FRUIT: // Deathvine Fruit
				case LIFEVINE_FRUIT: // Lifevine Fruit
				case GRAPEVINE_FRUIT: // Grapevine Fruit
				case GRAPEVINE: // Grapevine
				case LIFEVINE: // Lifevine
				case DEATHVINE: // Deathvine
					add(list, "vines_" + partName, "default");
					add(list, "vines_" + partName + "_", "default");
					break;
				case VINE: // Vine
					add(list, "vines_" + partName + "_simple", "default");
					break;
				case KELP: // Kelp
					add(list, "vines_" + partName + "_kelp", "default");
					break;
				default:
					break;
			}
		}

		private void add(List<BakedModel> list, String partName, String overrides)
		{
			// Roof parts use the 'roof/' prefix, are never rotated, and null lookups are skipped.
			BakedModel model = CacheBuilder.getRoof("roof/" + partName, overrides, BlockModelRotation.X0_Y0, overrides);
			if (model != null) list.add(model);
		}
	}

	/**
	 * Builds a gate block from posts, an optional top bar and doors, using the above and below
	 * gate flags to decide which of these appear.
	 */
	private static class GateHandler
	{
		static GateHandler INSTANCE = new GateHandler();

		List<BakedModel> getList(BlockState state, RenderData renderData, RenderType layer)
		{
			EnumCover cover = state.getValue(BlockPergola.COVERING);

			Direction facing = state.getValue(BlockPergolaGate.FACING);
			boolean gate_above = state.getValue(BlockPergolaGate.GATE_UP);
			boolean gate_bellow = state.getValue(BlockPergolaGate.GATE_DOWN);
			boolean open = state.getValue(BlockPergolaGate.OPEN);

			// Gates facing north or south turn their parts a quarter turn; east and west facings
			// use unrotated parts.
			BlockModelRotation rot = facing == Direction.NORTH || facing == Direction.SOUTH ? BlockModelRotation.X0_Y90 : BlockModelRotation.X0_Y0;
			List<BakedModel> list = new ArrayList<>();

			add(list, "part_posts", cover, rot);

			// The top bar appears only on a block with a gate below and none above, and doors only
			// on a block with no gate below. For example, a lone gate block gets posts and doors
			// but no bar.
			if (!gate_above && gate_bellow) add(list, "part_top_bar", cover, rot);

			if (!gate_bellow)
			{
				// Closed doors share the facing-based rotation. Open doors instead take the
				// rotation CacheBuilder.toRotation gives for the direction clockwise of the
				// facing.
				if (!open)
					add(list, "part_doors_closed", cover, rot);
				else
					add(list, "part_doors_open", cover, CacheBuilder.toRotation(facing.getClockWise()));
			}

			return list;
		}

		/**
		 * Applies the same covering overlays as the wall pieces, but gates never get fruit.
		 */
		private void add(List<BakedModel> list, String partName, EnumCover cover, BlockModelRotation rot)
		{
			add(list, partName, "default", rot);

			switch (cover)
			{
				case DEATHVINE_FRUIT: // Deathvine Fruit
				case LIFEVINE_FRUIT: // Lifevine Fruit
				case GRAPEVINE_FRUIT: // Grapevine Fruit
				case GRAPEVINE: // Grapevine
				case LIFEVINE: // Lifevine
				case DEATHVINE: // Deathvine
					add(list, "vines_" + partName, "default", rot);
					add(list, "vines_" + partName + "_", "default", rot);
					break;
				case VINE: // Vine
					add(list, "vines_" + partName + "_simple", "default", rot);
					break;
				case KELP: // Kelp
					add(list, "vines_" + partName + "_kelp", "default", rot);
					break;
				default:
					break;
			}
		}

		private void add(List<BakedModel> list, String partName, BlockModelRotation rot)
		{
			add(list, partName, "default", rot);
		}

		private void add(List<BakedModel> list, String partName, String overrides, BlockModelRotation rot)
		{
			// Gate parts use the 'gate/' prefix, and null lookups are skipped.
			BakedModel model = CacheBuilder.getGate("gate/" + partName, overrides, rot, overrides);
			if (model != null) list.add(model);
		}
	}
}
