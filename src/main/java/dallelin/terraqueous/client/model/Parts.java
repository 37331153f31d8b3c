/*
 * Builds, once at class initialisation, fixed lists of texture locations and model part
 * descriptors for pergola walls, roofs and gates and for planters, which other code in the package
 * reads. Each list comes from its own private factory method. Most pergola parts expand into a
 * bare model plus four vine variants that share one naming scheme and each take their own texture.
 * The lists are plain ArrayLists filled in a fixed order, and nothing in this class changes them
 * after creation.
 */
package dallelin.terraqueous.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import dallelin.core.client.model.IPartData;
import dallelin.terraqueous.Terraqueous;

public class Parts
{
	/**
	 * These lists come before the texture string fields in source order. That still works because
	 * those fields are compile-time constants, which the compiler inlines into the factory
	 * methods.
	 */
	static final List<ResourceLocation> TEXTURES = getTextures();
	static final List<IPartData> WALL_MODELS = getWallModels();
	static final List<IPartData> ROOF_MODELS = getRoofModels();
	static final List<IPartData> GATE_MODELS = getGateModels();
	static final List<IPartData> PLANTER_MODELS = getPlanterModels();

	/**
	 * Textures for the vine variants: plain vines, foliage (used by the models whose names end in
	 * an underscore), kelp, and the vanilla vine texture for the "_simple" models.
	 */
	private static final String TEXTURE_VINE = "terraqueous:block/plants/vine";
	private static final String TEXTURE_LEAF = "terraqueous:block/plants/vine_foliage";
	private static final String TEXTURE_KELP = "terraqueous:block/plants/kelp_vine";
	private static final String TEXTURE_MCVINES = "minecraft:block/vine";

	/**
	 * The fruit textures are registered in TEXTURES, but no model built in this class is paired
	 * with them.
	 */
	static final String TEXTURE_GRAPES = "terraqueous:block/plants/vine_fruit_grapes";
	static final String TEXTURE_LIFEFRUIT = "terraqueous:block/plants/vine_fruit_life";
	static final String TEXTURE_DEATHFRUIT = "terraqueous:block/plants/vine_fruit_death";

	/**
	 * Holds seven locations: the pergola texture, resolved through Terraqueous.RESOURCE, then the
	 * parsed vine, foliage, kelp and three fruit paths. TEXTURE_MCVINES is not among them.
	 */
	private static List<ResourceLocation> getTextures()
	{
		List<ResourceLocation> list = new ArrayList<>();
		list.add(Terraqueous.RESOURCE.apply("block/pergola"));
		list.add(ResourceLocation.parse(TEXTURE_VINE));
		list.add(ResourceLocation.parse(TEXTURE_LEAF));
		list.add(ResourceLocation.parse(TEXTURE_KELP));
		list.add(ResourceLocation.parse(TEXTURE_GRAPES));
		list.add(ResourceLocation.parse(TEXTURE_LIFEFRUIT));
		list.add(ResourceLocation.parse(TEXTURE_DEATHFRUIT));
		return list;
	}

	/**
	 * Yields 57 entries: 2 hanging fruit models, 8 directional parts times 5 models each, and 3
	 * parts times 5. For "part_n" the loop adds wall/part_n, wall/vines_part_n,
	 * wall/vines_part_n_, wall/vines_part_n_kelp and wall/vines_part_n_simple, each with its
	 * matching texture except the bare model.
	 */
	private static List<IPartData> getWallModels()
	{
		List<IPartData> list = new ArrayList<>();
		list.add(PartData.pergola("wall/hanging_fruit_n"));
		list.add(PartData.pergola("wall/hanging_fruit_s"));
		String[] parts = {"part_n", "part_nb", "part_nm", "part_nt", "part_s", "part_sb", "part_sm", "part_st"};

		for (String part : parts)
		{
			list.add(PartData.pergola("wall/" + part));
			list.add(PartData.pergola("wall/vines_" + part, TEXTURE_VINE));
			list.add(PartData.pergola("wall/vines_" + part + "_", TEXTURE_LEAF));
			list.add(PartData.pergola("wall/vines_" + part + "_kelp", TEXTURE_KELP));
			list.add(PartData.pergola("wall/vines_" + part + "_simple", TEXTURE_MCVINES));
		}

		// These three parts get the same five-model expansion, but every entry is marked
		// noRotation().
		parts = new String[]{"part_p", "part_pb", "part_pt"};

		for (String part : parts)
		{
			list.add(PartData.pergola("wall/" + part).noRotation());
			list.add(PartData.pergola("wall/vines_" + part, TEXTURE_VINE).noRotation());
			list.add(PartData.pergola("wall/vines_" + part + "_", TEXTURE_LEAF).noRotation());
			list.add(PartData.pergola("wall/vines_" + part + "_kelp", TEXTURE_KELP).noRotation());
			list.add(PartData.pergola("wall/vines_" + part + "_simple", TEXTURE_MCVINES).noRotation());
		}

		return list;
	}

	/**
	 * Every roof entry is marked noRotation(). There are 12 parts and 6 of them are caps, so the
	 * list holds 2 + 12 + 6 × 4 = 38 entries.
	 */
	private static List<IPartData> getRoofModels()
	{
		List<IPartData> list = new ArrayList<>();
		list.add(PartData.pergola("roof/hanging_fruit_high").noRotation());
		list.add(PartData.pergola("roof/hanging_fruit_low").noRotation());
		String[] parts = {"part_bars", "part_beam_ew_dual", "part_beam_ew_single", "part_beam_ns_dual", "part_cap_e_dual",
				"part_cap_e_single", "part_cap_n_dual", "part_cap_s_dual", "part_cap_w_dual", "part_cap_w_single", "part_plate", "part_post_l"};

		for (String part : parts)
		{
			list.add(PartData.pergola("roof/" + part).noRotation());

			// caps have no vine variants
			if (!part.startsWith("part_cap"))
			{
				list.add(PartData.pergola("roof/vines_" + part, TEXTURE_VINE).noRotation());
				list.add(PartData.pergola("roof/vines_" + part + "_", TEXTURE_LEAF).noRotation());
				list.add(PartData.pergola("roof/vines_" + part + "_kelp", TEXTURE_KELP).noRotation());
				list.add(PartData.pergola("roof/vines_" + part + "_simple", TEXTURE_MCVINES).noRotation());
			}
		}

		return list;
	}

	/**
	 * Three parts expand to five models each, then the open-door set follows, giving 20 entries in
	 * all.
	 */
	private static List<IPartData> getGateModels()
	{
		List<IPartData> list = new ArrayList<>();
		String[] parts = {"part_doors_closed", "part_posts", "part_top_bar"};

		for (String part : parts)
		{
			list.add(PartData.pergola("gate/" + part));
			list.add(PartData.pergola("gate/vines_" + part, TEXTURE_VINE));
			list.add(PartData.pergola("gate/vines_" + part + "_", TEXTURE_LEAF));
			list.add(PartData.pergola("gate/vines_" + part + "_kelp", TEXTURE_KELP));
			list.add(PartData.pergola("gate/vines_" + part + "_simple", TEXTURE_MCVINES));
		}

		// The open doors are added outside the loop, so their five models are the only entries
		// marked fullRotation().
		list.add(PartData.pergola("gate/part_doors_open").fullRotation());
		list.add(PartData.pergola("gate/vines_part_doors_open", TEXTURE_VINE).fullRotation());
		list.add(PartData.pergola("gate/vines_part_doors_open_", TEXTURE_LEAF).fullRotation());
		list.add(PartData.pergola("gate/vines_part_doors_open_kelp", TEXTURE_KELP).fullRotation());
		list.add(PartData.pergola("gate/vines_part_doors_open_simple", TEXTURE_MCVINES).fullRotation());
		return list;
	}

	/**
	 * Seventeen planter models. Only the first three (the center and its two soil layers) are
	 * marked noRotation(); center_soil_tools and the corner, extension and side models keep the
	 * default rotation.
	 */
	private static List<IPartData> getPlanterModels()
	{
		List<IPartData> list = new ArrayList<>();
		list.add(PartData.planter("center").noRotation());
		list.add(PartData.planter("center_soil_base").noRotation());
		list.add(PartData.planter("center_soil_farm").noRotation());
		list.add(PartData.planter("center_soil_tools"));
		list.add(PartData.planter("corner"));
		list.add(PartData.planter("corner_soil_base"));
		list.add(PartData.planter("corner_soil_farm"));
		list.add(PartData.planter("corner_extension"));
		list.add(PartData.planter("corner_extension_soil_base"));
		list.add(PartData.planter("corner_extension_soil_farm"));
		list.add(PartData.planter("corner_inverted"));
		list.add(PartData.planter("extension"));
		list.add(PartData.planter("extension_soil_base"));
		list.add(PartData.planter("extension_soil_farm"));
		list.add(PartData.planter("side"));
		list.add(PartData.planter("side_extension_left"));
		list.add(PartData.planter("side_extension_right"));
		return list;
	}
}
