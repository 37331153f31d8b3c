/*
 * Builds the mod's two configuration specs, one for the client and one common, then registers them
 * as two TOML files and subscribes to load and reload events. The constructor walks the Configs
 * groups in a fixed order and nests their entries under sections opened with push and closed with
 * pop. Each entry is defined through its own wrap call, which receives a lambda that turns that
 * entry's key, default, limits and validator into a builder definition; enum entries also pass a
 * reference to ConfigValue.set. When either file is loaded or reloaded, the two handlers route by
 * config type to Configs.processCommon or Configs.processClient.
 */
package dallelin.terraqueous;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Keeps no fields. The constructor does all the spec building and registration, and the two
 * listeners it binds with this::onLoad and this::onReLoad keep the instance reachable from the
 * event bus afterwards.
 */
final class ConfigLoader
{
	/**
	 * The unchecked warning comes from the (List<String>) casts on getDefault(), which the
	 * compiler cannot verify; a list entry only holds strings if its default really is a list of
	 * strings. Both builders are locals, so every section opened with push has to be closed with
	 * pop inside this constructor, and every definition has to come before build() near the end.
	 */
	@SuppressWarnings("unchecked")
	ConfigLoader(ModContainer modContainer, IEventBus modEventBus)
	{
		// Collects the entries written to the CLIENT config: the gui_style and flowerpots sections
		// below.
		ModConfigSpec.Builder client_builder = new ModConfigSpec.Builder();
		// Collects every other entry, starting with the root-level list defined next, for the
		// COMMON config.
		ModConfigSpec.Builder common_builder = new ModConfigSpec.Builder();

		// Defined before any push, so this list sits at the top level of the common file rather
		// than inside a section. defineList checks each element with cfg.validator(), so a loaded
		// list holding an element that the validator rejects fails the spec's check.
		Configs.GENERAL.listTricksterBloomEffects.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>) cfg.getDefault(), cfg.validator()));

		// comment() attaches its text to the next thing the builder defines, here the gui_style
		// section opened by push. Every key up to the matching pop lands under gui_style in the
		// client file.
		client_builder.comment("Select A GUI Style").push("gui_style");
		// defineEnum takes its enum type from the default, so cfg.getDefault() must be a
		// Configs.Menu_GUI.STYLE; anything else makes the cast throw ClassCastException while the
		// constructor runs. Unlike the range, list and boolean entries, each enum entry also hands
		// wrap a second argument, a reference to ConfigValue.set typed for STYLE. The remaining
		// gui_style lines repeat this pattern with their own entries.
		Configs.GUI_STYLE.cloud_furnace.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.cloud_workbench.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.cloud_craftbench.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.cloud_craftfurnace.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.colorizer.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.craftbench.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.craftfurnace.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.endertable.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		Configs.GUI_STYLE.stormforge.wrap((cfg) -> client_builder.defineEnum(cfg.getKey(), (Configs.Menu_GUI.STYLE)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_GUI.STYLE>::set);
		// Closes gui_style. The client builder then has no section open until flowerpots is pushed
		// further down, in between the common sections.
		client_builder.pop();

		// Opens doodads, which holds one subsection per doodad kind. Each subsection repeats the
		// same five entries: three integer ranges followed by a whitelist and a blacklist.
		common_builder.comment("Small decoration objects").push("doodads");
		// The STICK entries are filed under the section name branch, so their path in the file
		// reads branch and not stick.
		common_builder.push("branch");
		// defineInRange with int arguments: the default and both limits come from the entry
		// itself. Each (int) cast unboxes an Integer held as Object, so a Long or Double stored
		// there would throw ClassCastException at construction. A file value outside min..max
		// fails the spec's check; if min() gave 0 and max() gave 10, a stored value of 12 would be
		// rejected.
		Configs.DOODADS.STICK.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.STICK.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.STICK.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		// The whitelist and blacklist are string lists whose elements are each checked by that
		// entry's own validator.
		Configs.DOODADS.STICK.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.STICK.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		// Each kind's subsection is closed before the next one opens. The same key names repeat
		// for every kind, and they stay apart only because each kind sits in its own subsection.
		common_builder.pop();
		common_builder.push("stone");
		Configs.DOODADS.STONE.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.STONE.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.STONE.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.STONE.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.STONE.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		common_builder.push("bone");
		Configs.DOODADS.BONE.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.BONE.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.BONE.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.BONE.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.BONE.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		common_builder.push("sandstone");
		Configs.DOODADS.SANDSTONE.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.SANDSTONE.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.SANDSTONE.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.SANDSTONE.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.SANDSTONE.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		// The section name red_sandstone uses an underscore, while the group in Configs is
		// REDSANDSTONE; the file shows the section name.
		common_builder.push("red_sandstone");
		Configs.DOODADS.REDSANDSTONE.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.REDSANDSTONE.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.REDSANDSTONE.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.REDSANDSTONE.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.REDSANDSTONE.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		common_builder.push("endimium");
		Configs.DOODADS.ENDIMIUM.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.ENDIMIUM.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.ENDIMIUM.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.ENDIMIUM.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.ENDIMIUM.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		common_builder.push("burnium");
		Configs.DOODADS.BURNIUM.dropAttempts.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.BURNIUM.dropChance.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.BURNIUM.dropCount.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.DOODADS.BURNIUM.whitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.DOODADS.BURNIUM.blacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		// The first pop closes burnium and this second one closes doodads itself. Removing either
		// pop would nest everything defined afterwards under the wrong path.
		common_builder.pop();

		// The flowerpot render overrides go to the client builder, so they are read from the
		// client file and not from the common one, even though they are defined between common
		// sections.
		client_builder.comment("Rendering Overrides").push("flowerpots");
		// All six override lists are string lists checked element by element with their own
		// validator. Nothing in this constructor compares one list against another.
		Configs.FLOWERPOTS.forceSingleCrossRender.wrap((cfg) -> client_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.FLOWERPOTS.forceMultiCrossRender.wrap((cfg) -> client_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.FLOWERPOTS.forceBlockRender.wrap((cfg) -> client_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.FLOWERPOTS.forcePaneRender.wrap((cfg) -> client_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.FLOWERPOTS.forceTallRender.wrap((cfg) -> client_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.FLOWERPOTS.forceBulbRender.wrap((cfg) -> client_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		client_builder.pop();

		// Opens the top-level plants section; the single-dot comment is attached to the section
		// heading. The builder keys sections by their full nesting, so this plants is a different
		// path from the plants subsection under world_gen further down.
		common_builder.comment(".").push("plants");
		// define with a Boolean default makes a plain true/false entry, and the cast requires
		// getDefault() to hold a Boolean. It is defined before the subsections, so it sits
		// directly under plants.
		Configs.PLANTS.flowersRequireShears.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		// plant_grow is nested inside plants, so its keys live at plants, then plant_grow, then
		// the entry's key.
		common_builder.comment(".").push("plant_grow");
		Configs.PLANTS.PLANT_GROW.flower_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.flower_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.grass_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.grass_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.pineapple_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.pineapple_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.cactus_day.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_GROW.cactus_night.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		// Closes plant_grow only; plants stays open for plant_spread and fruit_grow.
		common_builder.pop();
		// plant_spread follows the same pattern of paired integer ranges, one entry per plant for
		// each of its two conditions, all taken from PLANT_SPREAD.
		common_builder.comment(".").push("plant_spread");
		Configs.PLANTS.PLANT_SPREAD.flower_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.flower_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.grass_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.grass_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.grapevine_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.grapevine_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.lifevine_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.lifevine_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.deathvine_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.PLANT_SPREAD.deathvine_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		common_builder.pop();
		// This fruit_grow sits under plants. Another fruit_grow opens under trees later, and the
		// two do not clash because their parent sections differ.
		common_builder.comment(".").push("fruit_grow");
		Configs.PLANTS.FRUIT_GROW.pineapple_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.pineapple_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.cactus_day.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.cactus_night.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.grapevine_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.grapevine_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.lifevine_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.lifevine_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.deathvine_normal.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.PLANTS.FRUIT_GROW.deathvine_rain.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		common_builder.pop();
		// Closes plants after its three subsections, returning the common builder to the top
		// level.
		common_builder.pop();

		// Opens trees, which holds one boolean and then four subsections of integer ranges with
		// one entry per tree.
		common_builder.comment(".").push("trees");
		// Defined before the subsections, so this boolean sits directly under trees and not inside
		// sapling_grow.
		Configs.TREES.fruitStaysOnTrees.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		// Each tree subsection defines only the trees listed in it; a tree missing from a
		// subsection has no key there.
		common_builder.push("sapling_grow");
		Configs.TREES.SAPLING_GROW.apple.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.cherry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.orange.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.pear.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.peach.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.mango.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.lemon.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.plum.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.coconut.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.banana.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.SAPLING_GROW.mulberry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		common_builder.pop();
		// flower_grow takes its entries from TREES.FLOWER_GROW, closed again before fruit_grow
		// opens.
		common_builder.push("flower_grow");
		Configs.TREES.FLOWER_GROW.apple.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.cherry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.orange.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.pear.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.peach.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.mango.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.lemon.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.plum.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.banana.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FLOWER_GROW.mulberry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		common_builder.pop();
		// This is trees.fruit_grow, separate from plants.fruit_grow defined earlier because the
		// parent section differs.
		common_builder.push("fruit_grow");
		Configs.TREES.FRUIT_GROW.apple.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.cherry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.orange.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.pear.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.peach.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.mango.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.lemon.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.plum.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.coconut.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.banana.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_GROW.mulberry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		common_builder.pop();
		// fruit_fall takes its entries from TREES.FRUIT_FALL with the same integer range pattern
		// as the other tree subsections.
		common_builder.push("fruit_fall");
		Configs.TREES.FRUIT_FALL.apple.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.cherry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.orange.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.pear.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.peach.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.mango.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.lemon.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.plum.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.coconut.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.TREES.FRUIT_FALL.mulberry.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		common_builder.pop();
		// The inner pop closes fruit_fall and this one closes trees.
		common_builder.pop();

		// stormforge mixes three kinds of entry: an enum, integer ranges and double ranges, all
		// directly under one section.
		common_builder.comment(".").push("stormforge");
		// Same enum pattern as the GUI styles, but typed for Configs.Menu_StormForge.LEVEL, both
		// in the cast on the default and in the set reference passed as the second argument.
		Configs.STORMFORGE.permissions.wrap((cfg) -> common_builder.defineEnum(cfg.getKey(), (Configs.Menu_StormForge.LEVEL)cfg.getDefault()), ModConfigSpec.ConfigValue<Configs.Menu_StormForge.LEVEL>::set);
		// The (double) casts unbox a Double held as Object, so the default and both limits must be
		// stored as Double; an Integer there throws ClassCastException even though the number
		// itself would fit. This picks the floating-point defineInRange overload, so a file value
		// such as 1.5 is accepted as long as it lies within the limits.
		Configs.STORMFORGE.smeltTimeMultiplier.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (double)cfg.getDefault(), (double)cfg.min(), (double)cfg.max()));
		// Back to int ranges for the tick and power-per-tick entries; the two multiplier entries
		// after them return to doubles.
		Configs.STORMFORGE.ticksPerRepairPoint.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.STORMFORGE.powerPerTickBase.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (int)cfg.getDefault(), (int)cfg.min(), (int)cfg.max()));
		Configs.STORMFORGE.powerMultiplierFU.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (double)cfg.getDefault(), (double)cfg.min(), (double)cfg.max()));
		Configs.STORMFORGE.powerMultiplierJ.wrap((cfg) -> common_builder.defineInRange(cfg.getKey(), (double)cfg.getDefault(), (double)cfg.min(), (double)cfg.max()));
		common_builder.pop();

		// water_pearl holds three plain booleans, each needing a Boolean default for the cast.
		common_builder.comment(".").push("water_pearl");
		Configs.WATER_PEARL.enableWaterBreathing.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.WATER_PEARL.enableWorldInteraction.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.WATER_PEARL.enableInfiniteWaterTank.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();

		// tweaks holds booleans and one string list at its own level, then a villager subsection.
		common_builder.comment(".").push("tweaks");
		Configs.TWEAKS.enableGlassShardDropsForBlocks.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.enableGlassShardDropsForPotions.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.chickensMoult.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.addHayAITasks.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.burniumReactsToWater.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.planterInfiniteWater.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.vinesOvergrowGates.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		// A string list defined among the booleans, still directly under tweaks because villager
		// has not been pushed yet.
		Configs.TWEAKS.colorizerClassMappings.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		// villager is nested under tweaks and mixes two booleans with a whitelist and a blacklist
		// checked by their validators.
		common_builder.push("villager");
		Configs.TWEAKS.VILLAGER.disableVillagerTrample.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.VILLAGER.villageGardnerWeeds.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.TWEAKS.VILLAGER.gardnerWhitelist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.TWEAKS.VILLAGER.gardnerBlacklist.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		// The first pop closes villager and the next one closes tweaks.
		common_builder.pop();
		common_builder.pop();

		// loot_tables holds one boolean at its own level and two subsections of booleans, chests
		// and mobs.
		common_builder.comment(".").push("loot_tables");
		Configs.LOOT_TABLES.enableMobDropTweaks.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		// Each chests entry is a plain true/false switch under loot_tables.chests.
		common_builder.push("chests");
		Configs.LOOT_TABLES.CHESTS.chestSpawnBonus_LifeFruit.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.CHESTS.chestMineshaft_DeathFruit.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.CHESTS.chestToolsmith_Colorizer.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.CHESTS.chestDungeon_Colorizer.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.CHESTS.chestStronghold_Scroll.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.CHESTS.chestNetherBridge_Scroll.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.CHESTS.chestDungeon_ToonTrotters.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		// mobs is opened only after chests is closed, so the two sets of switches sit side by side
		// under loot_tables.
		common_builder.push("mobs");
		Configs.LOOT_TABLES.MOBS.blaze_BurniumDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.blaze_BurniumGem.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.enderman_EnderDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.enderman_EndimiumDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.enderman_EndimiumGem.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.endermite_EnderDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.endermite_EndimiumDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.magmaCube_BurniumGem.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.piglin_GoldDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.witherSkeleton_CoalDust.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.LOOT_TABLES.MOBS.zombie_LeatherScraps.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		common_builder.pop();

		// world_gen reuses several section names from the top level, such as doodads, plants and
		// trees; nested here they form different paths, so their keys do not mix with the
		// top-level sections.
		common_builder.comment("Options used by the world generator").push("world_gen");
		// These six switches are defined directly under world_gen, ahead of its subsections.
		Configs.GENERATOR.generateClouds.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.generateDoodads.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.generateFlowers.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.generatePlants.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.generateTrees.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.generateStructures.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		// biome_blacklist holds a global list plus one list per generated feature, each element
		// checked by its entry's validator.
		common_builder.push("biome_blacklist");
		Configs.GENERATOR.BIOME_BLACKLIST.global.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.BIOME_BLACKLIST.clouds.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.BIOME_BLACKLIST.doodads.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.BIOME_BLACKLIST.flowers.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.BIOME_BLACKLIST.plants.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.BIOME_BLACKLIST.trees.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		// dimension_blacklist repeats the key names of biome_blacklist; they stay apart only
		// because each set lives in its own subsection.
		common_builder.push("dimension_blacklist");
		Configs.GENERATOR.DIM_BLACKLIST.global.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.DIM_BLACKLIST.clouds.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.DIM_BLACKLIST.doodads.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.DIM_BLACKLIST.flowers.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.DIM_BLACKLIST.plants.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		Configs.GENERATOR.DIM_BLACKLIST.trees.wrap((cfg) -> common_builder.defineList(cfg.getKey(), (List<String>)cfg.getDefault(), cfg.validator()));
		common_builder.pop();
		// clouds holds one boolean per cloud kind.
		common_builder.push("clouds");
		Configs.GENERATOR.CLOUDS.generate_Light.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.CLOUDS.generate_Dense.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.CLOUDS.generate_Storm.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		// This doodads is world_gen.doodads, separate from the top-level doodads section that
		// holds the drop ranges and lists.
		common_builder.push("doodads");
		Configs.GENERATOR.DOODADS.generate_Stick.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.DOODADS.generate_Stone.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.DOODADS.generate_Bone.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.DOODADS.generate_Endimium.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.DOODADS.generate_Burnium.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		// flowers holds a single boolean.
		common_builder.push("flowers");
		Configs.GENERATOR.FLOWERS.perBiomeFlowers.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		// world_gen.plants, not the top-level plants section with the growth ranges.
		common_builder.push("plants");
		Configs.GENERATOR.PLANTS.generate_Pineapple.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.PLANTS.generate_CactusPear.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		// world_gen.trees holds one boolean per tree kind, separate from the top-level trees
		// section.
		common_builder.push("trees");
		Configs.GENERATOR.TREES.generate_Apple.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Cherry.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Orange.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Pear.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Peach.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Mango.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Lemon.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Plum.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Coconut.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Banana.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.TREES.generate_Mulberry.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();
		// structures holds one boolean per structure entry in GENERATOR.STRUCTURES.
		common_builder.push("structures");
		Configs.GENERATOR.STRUCTURES.generateDesert.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean) cfg.getDefault()));
		Configs.GENERATOR.STRUCTURES.generatePlains.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean) cfg.getDefault()));
		Configs.GENERATOR.STRUCTURES.generateSavanna.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean) cfg.getDefault()));
		Configs.GENERATOR.STRUCTURES.generateSnowy.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.GENERATOR.STRUCTURES.generateTaiga.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean) cfg.getDefault()));
		Configs.GENERATOR.STRUCTURES.generateOutpost.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean) cfg.getDefault()));
		common_builder.pop();
		// The inner pop closes structures and this one closes world_gen, returning the common
		// builder to the top level for integration.
		common_builder.pop();

		// integration holds four booleans, defined last in the common builder.
		common_builder.comment("Control which mod integrations are enabled").push("integration");
		Configs.INTEGRATION.enableCurios.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.INTEGRATION.enableForgeEnergy.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.INTEGRATION.enableMekanismJoules.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		Configs.INTEGRATION.enableVanillaRepair.wrap((cfg) -> common_builder.define(cfg.getKey(), (Boolean)cfg.getDefault()));
		common_builder.pop();

		// build() turns the client entries into a spec, and registering it as CLIENT under its own
		// file name keeps these settings in terraqueous-client.toml. A definition added to
		// client_builder after this line would not be part of the built spec.
		modContainer.registerConfig(ModConfig.Type.CLIENT, client_builder.build(), "terraqueous-client.toml");
		// The common spec, with every entry except the gui_style and flowerpots sections, is
		// registered as COMMON under terraqueous.toml.
		modContainer.registerConfig(ModConfig.Type.COMMON, common_builder.build(), "terraqueous.toml");

		// addListener picks the event type from the method's parameter, so onLoad receives Loading
		// events and onReLoad receives Reloading events. Both references are bound to this
		// instance.
		modEventBus.addListener(this::onLoad);
		modEventBus.addListener(this::onReLoad);
	}

	/**
	 * Runs when the framework loads one of the config files. The event carries that file's
	 * ModConfig, and its type decides which Configs processing step runs, so the common and client
	 * files are each processed on their own load, in whatever order they arrive.
	 */
	private void onLoad(final ModConfigEvent.Loading event)
	{
		// getConfig() identifies which registered file triggered the event.
		final ModConfig config = event.getConfig();

		// A COMMON file leads to Configs.processCommon and a CLIENT file to Configs.processClient;
		// each file triggers only its own step.
		switch (config.getType())
		{
			case COMMON:
				Configs.processCommon();
				break;
			case CLIENT:
				Configs.processClient();
				break;
			// Any other config type has no processing step here and is passed over.
			default:
				break;
		}
	}

	/**
	 * Same routing as onLoad, but for Reloading events, which arrive when a file is loaded again,
	 * such as after it changes. Keeping both switches identical means a changed value goes through
	 * the same processing step it got at first load.
	 */
	private void onReLoad(final ModConfigEvent.Reloading event)
	{
		// Taken from the reload event, this config's type picks the step exactly as in onLoad.
		final ModConfig config = event.getConfig();

		switch (config.getType())
		{
			case COMMON:
				Configs.processCommon();
				break;
			case CLIENT:
				Configs.processClient();
				break;
			default:
				break;
		}
	}
}
