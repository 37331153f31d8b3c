/*
 * Declares every setting of the mod through Forge's ForgeConfigSpec: one builder for client-side
 * settings and one for common settings. Each nested Menu class pushes a named section onto its
 * builder, defines typed values with defaults, ranges or validators, and pops the section again.
 * The resulting public value handles are read elsewhere at run time. When a config loads or
 * reloads, process() pushes the current values into the handlers that cache them. It resolves the
 * flower-pot render lists, which may name item tags, only once CAN_PROCESS_TAGS has been set true.
 */
package dallelin.terraqueous;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import dallelin.core.common.Function;
import dallelin.terraqueous.common.item.ItemColorizer;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Configuration
{
	/**
	 * Collects only the client-side sections (GUI styles and flower-pot render overrides);
	 * SPEC_CLIENT is built from it once every menu has been defined.
	 */
	private static final ForgeConfigSpec.Builder BUILDER_CLIENT = new ForgeConfigSpec.Builder();
	/**
	 * Collects every shared section; each Menu constructor given this builder appends its keys in
	 * the order the constructors run.
	 */
	private static final ForgeConfigSpec.Builder BUILDER_COMMON = new ForgeConfigSpec.Builder();

	/**
	 * Static initializers run top to bottom, so these menu objects are constructed in this order.
	 * That order fixes the layout of sections inside each config file.
	 */
	public static final Menu_General GENERAL = new Menu_General(BUILDER_COMMON);
	/**
	 * Goes to the client builder, so GUI style choices live in the client spec rather than the
	 * common one.
	 */
	public static final Menu_GUI GUI_STYLE = new Menu_GUI(BUILDER_CLIENT);
	public static final Menu_Doodads DOODADS = new Menu_Doodads(BUILDER_COMMON);
	/**
	 * Also registered with the client builder; the field type is private, but processTagLists in
	 * this same top-level class can still read its lists.
	 */
	public static final Menu_FlowerPots FLOWERPOTS = new Menu_FlowerPots(BUILDER_CLIENT);
	public static final Menu_Plants PLANTS = new Menu_Plants(BUILDER_COMMON);
	public static final Menu_Trees TREES = new Menu_Trees(BUILDER_COMMON);
	public static final Menu_StormForge STORMFORGE = new Menu_StormForge(BUILDER_COMMON);
	public static final Menu_WaterPearl WATER_PEARL = new Menu_WaterPearl(BUILDER_COMMON);
	public static final Menu_Tweaks TWEAKS = new Menu_Tweaks(BUILDER_COMMON);
	public static final Menu_LootTables LOOT_TABLES = new Menu_LootTables(BUILDER_COMMON);
	public static final Menu_Generator GENERATOR = new Menu_Generator(BUILDER_COMMON);
	public static final Menu_Integration INTEGRATION = new Menu_Integration(BUILDER_COMMON);
	/**
	 * Must stay below every menu field: build() freezes whatever has been defined so far, so
	 * moving these lines above the menus would produce specs with no entries.
	 */
	static final ForgeConfigSpec SPEC_CLIENT = BUILDER_CLIENT.build();
	static final ForgeConfigSpec SPEC_COMMON = BUILDER_COMMON.build();

	/**
	 * Holds the general settings; so far that is only the list of effect definitions handed to
	 * BlueFlowerHandler in process().
	 */
	public static class Menu_General
	{
		public ForgeConfigSpec.ConfigValue<List<String>> listTricksterBloomEffects;

			Menu_General(ForgeConfigSpec.Builder builder)
			{
				// The predicate accepts only a String that fully matches the pattern, since
				// String.matches anchors both ends. For example,
				// "effect[minecraft:speed];time[100-200];level[1]" passes: a word-character id
				// with an optional colon, then a number or a number range for time and for level.
				listTricksterBloomEffects = builder.comment("List of effects Trickster Bloom can apply")
					.define("Trickster Bloom Effects", BlueFlowerHandler.DEFAULTS, object -> object instanceof String
							&& ((String)object).matches("effect\\[\\w+(:|)\\w*\\];time\\[\\d+(-|)\\d*\\];level\\[\\d+(-|)\\d*\\]"));
			}
	}

	/**
	 * Nine per-screen style switches, each stored in the client spec and read whenever that screen
	 * picks its look.
	 */
	public static class Menu_GUI
	{
		/**
		 * The two styles a screen can be set to; every entry below defaults to DEFAULT.
		 */
		public static enum STYLE { DEFAULT, VANILLA }

		public ForgeConfigSpec.EnumValue<STYLE> cloud_furnace;
		public ForgeConfigSpec.EnumValue<STYLE> cloud_workbench;
		public ForgeConfigSpec.EnumValue<STYLE> cloud_craftbench;
		public ForgeConfigSpec.EnumValue<STYLE> cloud_craftfurnace;
		public ForgeConfigSpec.EnumValue<STYLE> colorizer;
		public ForgeConfigSpec.EnumValue<STYLE> craftbench;
		public ForgeConfigSpec.EnumValue<STYLE> craftfurnace;
		public ForgeConfigSpec.EnumValue<STYLE> endertable;
		public ForgeConfigSpec.EnumValue<STYLE> stormforge;

		Menu_GUI(ForgeConfigSpec.Builder builder)
		{
			// Every define between this push and the matching pop lands under the "gui_style"
			// section; dropping the pop would nest all later client sections inside it.
			builder.comment("Select A GUI Style").push("gui_style");

			this.cloud_furnace = builder.defineEnum("cloud_furnace", STYLE.DEFAULT);
			this.cloud_workbench = builder.defineEnum("cloud_workbench", STYLE.DEFAULT);
			this.cloud_craftbench = builder.defineEnum("cloud_craftbench", STYLE.DEFAULT);
			this.cloud_craftfurnace = builder.defineEnum("cloud_craftfurnace", STYLE.DEFAULT);
			this.colorizer = builder.defineEnum("colorizer", STYLE.DEFAULT);
			this.craftbench = builder.defineEnum("craftbench", STYLE.DEFAULT);
			this.craftfurnace = builder.defineEnum("craftfurnace", STYLE.DEFAULT);
			this.endertable = builder.defineEnum("endertable", STYLE.DEFAULT);
			this.stormforge = builder.defineEnum("stormforge", STYLE.DEFAULT);

			builder.pop();
		}
	}

	/**
	 * Drop settings for each kind of doodad. Each SubMenu defines the same five keys under its own
	 * section name, and all share one entry validator and one pair of patterns.
	 */
	public static class Menu_Doodads
	{
		/**
		 * Settings for the "branch" doodad; its fields are read through Menu_Doodads.STICK.
		 */
		public static class SubMenu_Branch
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_Branch(ForgeConfigSpec.Builder builder)
			{
				// Opens the "branch" section inside "doodads"; the pop at the end of the
				// constructor closes it before the next sub menu opens its own.
				builder.comment("").push("branch");
				// Allowed range is -100 to 100. The default of 1 means, by the stated rule,
				// exactly one attempt; a value such as -5 would instead ask for a random count
				// between 0 and 5.
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				// A 1-in-x chance, so the default of 1 makes every attempt succeed; the range
				// stops at 100, the rarest setting allowed.
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				// The default of -2 is negative, so by the stated rule each successful attempt
				// drops a random number of items between 0 and 2.
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -2, -100, 100);
				// The default entry "minecraft:stick#1-3" splits through PATTERN_ITEM into the
				// item id "minecraft:stick" and the count text "1-3". Every entry is checked by
				// the shared validator below.
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("minecraft:stick#1-3"), validator);
				// Starts empty. An entry such as "mod|somemod" is routed by the validator to
				// PATTERN_MOD instead of PATTERN_ITEM.
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf(), validator);
				builder.pop();
			}
		}

		/**
		 * Same five keys as the branch doodad, under a "stone" section; it differs only in its
		 * list defaults.
		 */
		public static class SubMenu_Stone
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_Stone(ForgeConfigSpec.Builder builder)
			{
				builder.comment("").push("stone");
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -2, -100, 100);
				// Defaults mix a tag entry ("tag|forge:dusts#1", one item from the tag) with a
				// plain item id; both forms go through PATTERN_ITEM.
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("tag|forge:dusts#1", "terraqueous:gravel_lump#1"), validator);
				// These default blacklist entries name two item tags and carry no count suffix.
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf("tag|forge:dusts/burnium", "tag|forge:dusts/endimium"), validator);
				builder.pop();
			}
		}

		/**
		 * Bone doodad settings under a "bone" section, using the same ranges and defaults as
		 * branch apart from its whitelist.
		 */
		public static class SubMenu_Bone
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_Bone(ForgeConfigSpec.Builder builder)
			{
				builder.comment("").push("bone");
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -2, -100, 100);
				// One item from the bones tag, and between one and three bone meal, by the
				// "#count" and "#min-max" forms that PATTERN_ITEM captures.
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("tag|forge:bones#1","minecraft:bone_meal#1-3"), validator);
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf(), validator);
				builder.pop();
			}
		}

		/**
		 * Sandstone doodad settings; the blacklist defaults are the same two dust tags that stone
		 * uses.
		 */
		public static class SubMenu_SandStone
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_SandStone(ForgeConfigSpec.Builder builder)
			{
				builder.comment("").push("sandstone");
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -2, -100, 100);
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("tag|forge:dusts#1", "terraqueous:sandstone_lump#1"), validator);
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf("tag|forge:dusts/burnium", "tag|forge:dusts/endimium"), validator);
				builder.pop();
			}
		}

		/**
		 * Red sandstone doodad settings; these match sandstone except for the lump item in the
		 * whitelist.
		 */
		public static class SubMenu_RedSandStone
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_RedSandStone(ForgeConfigSpec.Builder builder)
			{
				builder.comment("").push("red_sandstone");
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -2, -100, 100);
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("tag|forge:dusts#1", "terraqueous:red_sandstone_lump#1"), validator);
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf("tag|forge:dusts/burnium", "tag|forge:dusts/endimium"), validator);
				builder.pop();
			}
		}

		/**
		 * Endimium doodad settings; unlike the earlier doodads, drop_amount defaults to -3, a
		 * random 0 to 3 by the stated rule.
		 */
		public static class SubMenu_Endimium
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_Endimium(ForgeConfigSpec.Builder builder)
			{
				builder.comment("").push("endimium");
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -3, -100, 100);
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("tag|forge:gems/endimium#1-4", "tag|forge:dusts/endimium#1-4"), validator);
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf(), validator);
				builder.pop();
			}
		}

		/**
		 * Burnium doodad settings, built like endimium, with -3 for drop_amount and tag-based gem
		 * and dust whitelists.
		 */
		public static class SubMenu_Burnium
		{
			public ForgeConfigSpec.IntValue dropAttempts;
			public ForgeConfigSpec.IntValue dropChance;
			public ForgeConfigSpec.IntValue dropCount;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> whitelist;
			public ForgeConfigSpec.ConfigValue<List<? extends String>> blacklist;

			SubMenu_Burnium(ForgeConfigSpec.Builder builder)
			{
				builder.comment("").push("burnium");
				this.dropAttempts = builder.comment(new String[] { "The number of attempts made to suscessfully drop an item", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_attempts", 1, -100, 100);
				this.dropChance = builder.comment("'1 in x' chance the doodad will drop something from the whitelist, excluding items from the blacklist")
					.defineInRange("drop_chance", 1, 0, 100);
				this.dropCount = builder.comment(new String[] { "The number of items to drop on a suscessful attempt", "positive numbers are exact, negitive are a random chance between 0 and the number" })
					.defineInRange("drop_amount", -3, -100, 100);
				this.whitelist = builder.comment(new String[] {
					"Items listed here have a chance to drop",
					"Formats: ItemTag: 'tag|<tagId>#<count>', Mod Item: '<modId>:<itemId>#<count>'"
				}).defineList("whitelist", getListOf("tag|forge:gems/burnium#1-4", "tag|forge:dusts/burnium#1-4"), validator);
				this.blacklist = builder.comment(new String[] {
					"Items listed here can never drop",
					"Formats: ItemTag: 'tag|<tagId>', Mod Item: '<modId>:<itemId>', Entire Mod: 'mod|<modId>'"
				}).defineList("blacklist", getListOf(), validator);
				builder.pop();
			}
		}

		/**
		 * Matches "mod|" and then a lowercase mod id, which it captures in group 1; for
		 * "mod|examplemod" group 1 is "examplemod". The atomic group only wraps the fixed prefix.
		 */
		public static Pattern PATTERN_MOD = Pattern.compile("(?>mod\\|)([a-z0-9_.-]+)");
		/**
		 * Group 1 captures "namespace:path" (the path may contain '/') and group 2 the count after
		 * '#'. The count is one digit, optionally followed by '-' and one more digit, as in "#1"
		 * or "#1-4". A leading "tag|" is optional and not captured.
		 */
		public static Pattern PATTERN_ITEM = Pattern.compile("(?>tag\\|)?((?>[a-z0-9_.-]+):(?>[a-z0-9\\/_.-]+))#(\\d(?>-\\d)?)");
		/**
		 * Arrays.asList returns a fixed-size view, so the values are copied into a new ArrayList
		 * to get a list that can be resized.
		 */
		private static List<String> getListOf(String... values) { return new ArrayList<>(Arrays.asList(values)); }
		/**
		 * Per-entry check shared by every doodad whitelist and blacklist. Anything that is not a
		 * String, and any null or empty String, returns false.
		 */
		private static final Predicate<Object> validator = (object) -> {
			if(object instanceof String)
			{
				String string = (String)object;
				if(!Strings.isNullOrEmpty(string))
				{
					Matcher matcher;
					// The "mod|" prefix picks PATTERN_MOD; every other entry, including "tag|"
					// ones, is tested against PATTERN_ITEM.
					if(string.startsWith("mod|")) matcher = PATTERN_MOD.matcher(string);
					else matcher = PATTERN_ITEM.matcher(string);

					// find() succeeds if the pattern occurs anywhere in the entry. Unlike
					// matches(), it does not require the whole string to fit.
					return matcher.find();
				}
			}

			return false;
		};

		/**
		 * Filled once by the constructor below; STICK holds the "branch" section even though the
		 * field is named after sticks.
		 */
		public SubMenu_Branch STICK;
		public SubMenu_Stone STONE;
		public SubMenu_Bone BONE;
		public SubMenu_SandStone SANDSTONE;
		public SubMenu_RedSandStone REDSANDSTONE;
		public SubMenu_Endimium ENDIMIUM;
		public SubMenu_Burnium BURNIUM;

		/**
		 * The sub menus are created inside the "doodads" section in this order, which is the order
		 * their sections appear in the common config.
		 */
		Menu_Doodads(ForgeConfigSpec.Builder builder)
		{
			builder.comment("").push("doodads");
			this.STICK = new SubMenu_Branch(builder);
			this.STONE = new SubMenu_Stone(builder);
			this.BONE = new SubMenu_Bone(builder);
			this.SANDSTONE = new SubMenu_SandStone(builder);
			this.REDSANDSTONE = new SubMenu_RedSandStone(builder);
			this.ENDIMIUM = new SubMenu_Endimium(builder);
			this.BURNIUM = new SubMenu_Burnium(builder);
			builder.pop();
		}
	}

	/**
	 * Lists of item ids or "tag|" entries that force a render style in flower pots. These lists
	 * are read only by processTagLists, which turns them into entries in
	 * Values.flowerpotOverrides.
	 */
	private static class Menu_FlowerPots
	{
		/**
		 * The validator and getListOf used here are instance members declared further down. Java
		 * runs instance field initializers before the constructor body, so validator is already
		 * set by the time these defines run.
		 */
		Menu_FlowerPots(ForgeConfigSpec.Builder builder)
		{
			builder.comment("").push("flowerpots");
			// Each of these lists starts empty except forceTallRender. Entries may be plain
			// "namespace:item" ids or "tag|namespace:tag" entries, which processRenderList
			// expands.
			this.forceSingleCrossRender = builder.comment(new String[] { "Items Listed will render in flower pots using the Cross render style", "Saplings use this by default" })
				.defineList("forceSingleCrossRender", getListOf(), validator);
			this.forceMultiCrossRender = builder.comment(new String[] { "Items Listed will render in flower pots using the Cross render style", "2D items use this by default" })
				.defineList("forceMultiCrossRender", getListOf(), validator);
			this.forceBlockRender = builder.comment(new String[] { "Items Listed will render in flower pots using the Block render style", "3D items use this by default" })
				.defineList("forceBlockRender", getListOf(), validator);
			this.forcePaneRender = builder.comment("Items Listed will render in flower pots using the Pane render style")
				.defineList("forcePaneRender", getListOf(), validator);
			// The only non-empty default: "minecraft:cactus" is stored as-is and mapped to the
			// TALL style.
			this.forceTallRender = builder.comment("Items Listed will render in flower pots using the Tall render style")
				.defineList("forceTallRender", getListOf("minecraft:cactus"), validator);

			builder.pop();
		}

		/**
		 * Final and private, assigned exactly once in the constructor above and read only from
		 * processTagLists.
		 */
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> forceSingleCrossRender;
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> forceMultiCrossRender;
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> forceBlockRender;
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> forcePaneRender;
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> forceTallRender;

		/**
		 * Copies into an ArrayList so the default list can be resized, the same approach as
		 * Menu_Doodads.getListOf.
		 */
		private List<String> getListOf(String... values) { return new ArrayList<String>(Arrays.asList(values)); }

		/**
		 * Accepts any non-empty String that has exactly two parts when split on ':'.
		 */
		private Predicate<Object> validator = (object) -> {
			if(object instanceof String)
			{
				String string = (String)object;
				// "minecraft:cactus" splits into two parts and passes, and so does
				// "tag|forge:dusts". A bare "cactus" (one part) or "a:b:c" (three parts) fails.
				if(!Strings.isNullOrEmpty(string)) return string.split(":").length == 2;
			}

			return false;
		};
	}

	/**
	 * Random-tick growth, spread and fruiting chances for plants, each a whole number between 0
	 * and 100, plus the shears rule for flowers.
	 */
	public static class Menu_Plants
	{
		/**
		 * Chance to grow, per plant kind, with separate values for normal weather and rain (and
		 * day or night for the cactus).
		 */
		public static class SubMenu_PlantGrow
		{
			public ForgeConfigSpec.IntValue flower_normal;
			public ForgeConfigSpec.IntValue flower_rain;
			public ForgeConfigSpec.IntValue grass_normal;
			public ForgeConfigSpec.IntValue grass_rain;
			public ForgeConfigSpec.IntValue pineapple_normal;
			public ForgeConfigSpec.IntValue pineapple_rain;
			public ForgeConfigSpec.IntValue cactus_day;
			public ForgeConfigSpec.IntValue cactus_night;

			SubMenu_PlantGrow(ForgeConfigSpec.Builder builder)
			{
				// The section comment states these are chances per block update; each value
				// accepts only 0 to 100.
				builder.comment("Chance the plant will grow on the next block update").push("plant_grow");
				this.flower_normal = builder.defineInRange("flower_normal", 10, 0, 100);
				this.flower_rain = builder.defineInRange("flower_rain", 9, 0, 100);
				this.grass_normal = builder.defineInRange("grass_normal", 95, 0, 100);
				this.grass_rain = builder.defineInRange("grass_rain", 75, 0, 100);
				this.pineapple_normal = builder.defineInRange("pineapple_normal", 8, 0, 100);
				this.pineapple_rain = builder.defineInRange("pineapple_rain", 5, 0, 100);
				// A default of 0 in the day alongside 8 at night; with the floor of the range at
				// 0, the day value can never go negative.
				this.cactus_day = builder.defineInRange("cactus_day", 0, 0, 100);
				this.cactus_night = builder.defineInRange("cactus_night", 8, 0, 100);
				builder.pop();
			}
		}

		/**
		 * Spread chances, again in normal and rain pairs; vines get their own pairs since they
		 * spread but have no plant_grow entry.
		 */
		public static class SubMenu_PlantSpread
		{
			public ForgeConfigSpec.IntValue flower_normal;
			public ForgeConfigSpec.IntValue flower_rain;
			public ForgeConfigSpec.IntValue grass_normal;
			public ForgeConfigSpec.IntValue grass_rain;
			public ForgeConfigSpec.IntValue grapevine_normal;
			public ForgeConfigSpec.IntValue grapevine_rain;
			public ForgeConfigSpec.IntValue lifevine_normal;
			public ForgeConfigSpec.IntValue lifevine_rain;
			public ForgeConfigSpec.IntValue deathvine_normal;
			public ForgeConfigSpec.IntValue deathvine_rain;

			SubMenu_PlantSpread(ForgeConfigSpec.Builder builder)
			{
				builder.comment("Chance the plant will spread on the next block update").push("plant_spread");
				this.flower_normal = builder.defineInRange("flower_normal", 20, 0, 100);
				this.flower_rain = builder.defineInRange("flower_rain", 18, 0, 100);
				this.grass_normal = builder.defineInRange("grass_normal", 20, 0, 100);
				this.grass_rain = builder.defineInRange("grass_rain", 18, 0, 100);
				this.grapevine_normal = builder.defineInRange("grapevine_normal", 15, 0, 100);
				this.grapevine_rain = builder.defineInRange("grapevine_rain", 13, 0, 100);
				this.lifevine_normal = builder.defineInRange("lifevine_normal", 15, 0, 100);
				this.lifevine_rain = builder.defineInRange("lifevine_rain", 13, 0, 100);
				this.deathvine_normal = builder.defineInRange("deathvine_normal", 15, 0, 100);
				this.deathvine_rain = builder.defineInRange("deathvine_rain", 13, 0, 100);
				builder.pop();
			}
		}

		/**
		 * Fruit chances for the fruiting plants; every default is 40 except cactus_day, which is
		 * 0.
		 */
		public static class SubMenu_FruitGrow
		{
			public ForgeConfigSpec.IntValue pineapple_normal;
			public ForgeConfigSpec.IntValue pineapple_rain;
			public ForgeConfigSpec.IntValue cactus_day;
			public ForgeConfigSpec.IntValue cactus_night;
			public ForgeConfigSpec.IntValue grapevine_normal;
			public ForgeConfigSpec.IntValue grapevine_rain;
			public ForgeConfigSpec.IntValue lifevine_normal;
			public ForgeConfigSpec.IntValue lifevine_rain;
			public ForgeConfigSpec.IntValue deathvine_normal;
			public ForgeConfigSpec.IntValue deathvine_rain;

			SubMenu_FruitGrow(ForgeConfigSpec.Builder builder)
			{
				builder.comment("Chance the plant will grow fruit on the next block update").push("fruit_grow");
				this.pineapple_normal = builder.defineInRange("pineapple_normal", 40, 0, 100);
				this.pineapple_rain = builder.defineInRange("pineapple_rain", 40, 0, 100);
				this.cactus_day = builder.defineInRange("cactus_day", 0, 0, 100);
				this.cactus_night = builder.defineInRange("cactus_night", 40, 0, 100);
				this.grapevine_normal = builder.defineInRange("grapevine_normal", 40, 0, 100);
				this.grapevine_rain = builder.defineInRange("grapevine_rain", 40, 0, 100);
				this.lifevine_normal = builder.defineInRange("lifevine_normal", 40, 0, 100);
				this.lifevine_rain = builder.defineInRange("lifevine_rain", 40, 0, 100);
				this.deathvine_normal = builder.defineInRange("deathvine_normal", 40, 0, 100);
				this.deathvine_rain = builder.defineInRange("deathvine_rain", 40, 0, 100);
				builder.pop();
			}
		}

		/**
		 * Defaults to false; read as a plain flag, with nothing else tied to it in this class.
		 */
		public ForgeConfigSpec.BooleanValue flowersRequireShears;
		public SubMenu_PlantGrow PLANT_GROW;
		public SubMenu_PlantSpread PLANT_SPREAD;
		public SubMenu_FruitGrow FRUIT_GROW;

		/**
		 * The shears flag is defined before the sub menus, so it sits directly in "plants", ahead
		 * of the three subsections.
		 */
		Menu_Plants(ForgeConfigSpec.Builder builder)
		{
			builder.comment("").push("plants");
			this.flowersRequireShears = builder.comment("If enabled Terraqueous flowers require shears to harvest, otherwise nothing will drop")
				.define("flowersRequireShears", false);
			this.PLANT_GROW = new SubMenu_PlantGrow(builder);
			this.PLANT_SPREAD = new SubMenu_PlantSpread(builder);
			this.FRUIT_GROW = new SubMenu_FruitGrow(builder);
			builder.pop();
		}
	}

	/**
	 * Per-fruit "1 in x" chances for trees. Each stage is a TreeConfig subclass that its callers
	 * read as an int array.
	 */
	public static class Menu_Trees
	{
		/**
		 * Shared base that holds one value per tree type. Subclasses assign only the fields their
		 * section defines; any field left unassigned stays null.
		 */
		private static abstract class TreeConfig
		{
			protected ForgeConfigSpec.IntValue apple;
			protected ForgeConfigSpec.IntValue cherry;
			protected ForgeConfigSpec.IntValue orange;
			protected ForgeConfigSpec.IntValue pear;
			protected ForgeConfigSpec.IntValue peach;
			protected ForgeConfigSpec.IntValue mango;
			protected ForgeConfigSpec.IntValue lemon;
			protected ForgeConfigSpec.IntValue plum;
			protected ForgeConfigSpec.IntValue coconut;
			protected ForgeConfigSpec.IntValue banana;
			protected ForgeConfigSpec.IntValue mulberry;

			/**
			 * Returns eleven values in a fixed order from apple through mulberry, so coconut is
			 * always index 8 and banana index 9. The position is the only thing naming each value,
			 * so every override must keep this exact length and order.
			 */
			public int[] getValues()
			{
				return new int[] { apple.get(), cherry.get(), orange.get(), pear.get(), peach.get(), mango.get(), lemon.get(), plum.get(), coconut.get(), banana.get(), mulberry.get() };
			}
		}

		/**
		 * Defines all eleven trees (each defaulting to 7), so this subclass can rely on the base
		 * getValues.
		 */
		public static class SubMenu_SaplingGrow extends TreeConfig
		{
			SubMenu_SaplingGrow(ForgeConfigSpec.Builder builder)
			{
				builder.comment("'1 in x' chance the sapling will grow on the next block update").push("sapling_grow");
				this.apple = builder.defineInRange("apple", 7, 0, 100);
				this.cherry = builder.defineInRange("cherry", 7, 0, 100);
				this.orange = builder.defineInRange("orange", 7, 0, 100);
				this.pear = builder.defineInRange("pear", 7, 0, 100);
				this.peach = builder.defineInRange("peach", 7, 0, 100);
				this.mango = builder.defineInRange("mango", 7, 0, 100);
				this.lemon = builder.defineInRange("lemon", 7, 0, 100);
				this.plum = builder.defineInRange("plum", 7, 0, 100);
				this.coconut = builder.defineInRange("coconut", 7, 0, 100);
				this.banana = builder.defineInRange("banana", 7, 0, 100);
				this.mulberry = builder.defineInRange("mulberry", 7, 0, 100);
				builder.pop();
			}
		}

		/**
		 * Defines no coconut value, so the coconut field stays null and the inherited getValues
		 * would fail on coconut.get().
		 */
		public static class SubMenu_FlowerGrow extends TreeConfig
		{
			SubMenu_FlowerGrow(ForgeConfigSpec.Builder builder)
			{
				builder.comment("'1 in x' chance the fruit flower will grow on the next block update").push("flower_grow");
				this.apple = builder.defineInRange("apple", 25, 0, 100);
				this.cherry = builder.defineInRange("cherry", 25, 0, 100);
				this.orange = builder.defineInRange("orange", 25, 0, 100);
				this.pear = builder.defineInRange("pear", 25, 0, 100);
				this.peach = builder.defineInRange("peach", 25, 0, 100);
				this.mango = builder.defineInRange("mango", 25, 0, 100);
				this.lemon = builder.defineInRange("lemon", 25, 0, 100);
				this.plum = builder.defineInRange("plum", 25, 0, 100);
				this.banana = builder.defineInRange("banana", 15, 0, 100);
				this.mulberry = builder.defineInRange("mulberry", 25, 0, 100);
				builder.pop();
			}

			@Override
			public int[] getValues()
			{
				// Puts a literal 0 at index 8 for coconut, which keeps the array eleven long while
				// skipping the unset field.
				return new int[] { apple.get(), cherry.get(), orange.get(), pear.get(), peach.get(), mango.get(), lemon.get(), plum.get(), 0, banana.get(), mulberry.get() };
			}
		}

		/**
		 * Defines all eleven trees, so it uses the base getValues; pear and mango default to 50,
		 * lemon to 30 and coconut and banana to 20.
		 */
		public static class SubMenu_FruitGrow extends TreeConfig
		{
			SubMenu_FruitGrow(ForgeConfigSpec.Builder builder)
			{
				builder.comment("'1 in x' chance the fruit will grow on the next block update").push("fruit_grow");
				this.apple = builder.defineInRange("apple", 40, 0, 100);
				this.cherry = builder.defineInRange("cherry", 40, 0, 100);
				this.orange = builder.defineInRange("orange", 40, 0, 100);
				this.pear = builder.defineInRange("pear", 50, 0, 100);
				this.peach = builder.defineInRange("peach", 40, 0, 100);
				this.mango = builder.defineInRange("mango", 50, 0, 100);
				this.lemon = builder.defineInRange("lemon", 30, 0, 100);
				this.plum = builder.defineInRange("plum", 40, 0, 100);
				this.coconut = builder.defineInRange("coconut", 20, 0, 100);
				this.banana = builder.defineInRange("banana", 20, 0, 100);
				this.mulberry = builder.defineInRange("mulberry", 40, 0, 100);
				builder.pop();
			}
		}

		/**
		 * Defines no banana value, so banana stays null here, and getValues is overridden below to
		 * avoid reading it.
		 */
		public static class SubMenu_FruitFall extends TreeConfig
		{
			SubMenu_FruitFall(ForgeConfigSpec.Builder builder)
			{
				builder.comment(new String[] { "'1 in x' chance a fruit will fall on the next block update", "If 'fruitStaysOnTrees' is set true, fruit will never drop" }).push("fruit_fall");
				this.apple = builder.defineInRange("apple", 50, 0, 100);
				this.cherry = builder.defineInRange("cherry", 50, 0, 100);
				this.orange = builder.defineInRange("orange", 50, 0, 100);
				this.pear = builder.defineInRange("pear", 60, 0, 100);
				this.peach = builder.defineInRange("peach", 50, 0, 100);
				this.mango = builder.defineInRange("mango", 60, 0, 100);
				this.lemon = builder.defineInRange("lemon", 40, 0, 100);
				this.plum = builder.defineInRange("plum", 50, 0, 100);
				this.coconut = builder.defineInRange("coconut", 70, 0, 100);
				this.mulberry = builder.defineInRange("mulberry", 50, 0, 100);
				builder.pop();
			}

			@Override
			public int[] getValues()
			{
				// Puts a literal 0 at index 9 for banana, with coconut kept at index 8, so this
				// array lines up with the other stages.
				return new int[] { apple.get(), cherry.get(), orange.get(), pear.get(), peach.get(), mango.get(), lemon.get(), plum.get(), coconut.get(), 0, mulberry.get() };
			}
		}

		/**
		 * The section comment for fruit_fall says that when this is true, fruit never drops; the
		 * flag itself is a plain boolean defaulting to false.
		 */
		public ForgeConfigSpec.BooleanValue fruitStaysOnTrees;
		public SubMenu_SaplingGrow SAPLING_GROW;
		public SubMenu_FlowerGrow FLOWER_GROW;
		public SubMenu_FruitGrow FRUIT_GROW;
		public SubMenu_FruitFall FRUIT_FALL;

		/**
		 * Sub menus are created in lifecycle order: sapling, flower, fruit, fall. That order is
		 * the order they appear in the file.
		 */
		Menu_Trees(ForgeConfigSpec.Builder builder)
		{
			builder.comment("").push("trees");
			this.fruitStaysOnTrees = builder.comment("Controls if the fruit stays on the trees or randomly falls off")
				.define("fruitStaysOnTrees", false);
			this.SAPLING_GROW = new SubMenu_SaplingGrow(builder);
			this.FLOWER_GROW = new SubMenu_FlowerGrow(builder);
			this.FRUIT_GROW = new SubMenu_FruitGrow(builder);
			this.FRUIT_FALL = new SubMenu_FruitFall(builder);
			builder.pop();
		}
	}

	/**
	 * StormForge settings: who may create one, smelting and repair speed, and energy charging
	 * rates per energy system.
	 */
	public static class Menu_StormForge
	{
		/**
		 * The permission tiers; their ordinals 0 to 3 match the numbering given in the permissions
		 * comment.
		 */
		public static enum LEVEL
		{
			NO_ONE, OPS_ONLY, OPS_CREATIVE, EVERYONE;

			/**
			 * Answers whether a player may create a StormForge under this tier. The checks run
			 * from the most restrictive tier down, and EVERYONE reaches the final true without any
			 * check.
			 */
			public boolean check(PlayerEntity player)
			{
				// NO_ONE refuses every player, whatever their status.
				if(this == NO_ONE) return false;
				// OPS_ONLY refuses anyone for whom Function.isOP returns false.
				if(this == OPS_ONLY && !Function.isOP(player)) return false;
				// OPS_CREATIVE accepts a player for whom Function.isOP returns true, or one who
				// has this flag set.
				if(this == OPS_CREATIVE && !Function.isOP(player) && !player.field_71075_bZ.field_75098_d) return false;
				return true;
			}
		}

		public ForgeConfigSpec.EnumValue<LEVEL> permissions;
		public ForgeConfigSpec.DoubleValue smeltTimeMultiplier;
		public ForgeConfigSpec.IntValue ticksPerRepairPoint;
		public ForgeConfigSpec.IntValue powerPerTickBase;
		public ForgeConfigSpec.DoubleValue powerMultiplierFU;
		public ForgeConfigSpec.DoubleValue powerMultiplierIF;
		public ForgeConfigSpec.DoubleValue powerMultiplierJ;

		Menu_StormForge(ForgeConfigSpec.Builder builder)
		{
			builder.comment(new String[] { "StormForge Settings", "1EU = 4RF = 10J = 0.4MJ (http://ftbwiki.org/Power_Systems)" }).push("stormforge");
			// Defaults to EVERYONE, so with an untouched config check() returns true for every
			// player.
			this.permissions = builder
				.comment(new String[] {
					"Controls who has permission to create a StormForge.",
					"0 = No One, 1 = OP's Only, 2 = OP's and Creative Players, 3 = Everyone",
					"NOTE: Does not disable/remove existing StormForges",
					"NOTE: StormForges require addCraftables"
				}).defineEnum("permissions", LEVEL.EVERYONE);
			// A multiplier from 1 to 100: with the default of 2, a recipe with a cookingtime of
			// 200 takes 400 ticks here, and a multiplier below 1 cannot be set.
			this.smeltTimeMultiplier = builder
				.comment("A smelting recipe's 'cookingtime' will be multiplied by this value when processed in a StormForge")
				.defineInRange("smeltingTimeMultiplier", 2D, 1D, 100D);
			// Default 100 ticks for each repair point, limited to 20 to 600; at 20 ticks per
			// second, the default repairs one point every 5 seconds.
			this.ticksPerRepairPoint = builder
				.comment("The number of ticks needed to repair an item by one point")
				.defineInRange("ticksPerRepairPoint", 100, 20, 600);
			// The base is multiplied by one of the three multipliers below. With defaults, that is
			// 32 × 4 = 128 FU/t or IF/t, and 32 × 10 = 320 J/t.
			this.powerPerTickBase = builder
				.comment(new String[] { "The base amount of energy charged per tick", "This value is multiplied by the PowerMultiplier that matches the items requirements" })
				.defineInRange("powerPerTickBase", 32, 1, 2048);
			// The lower bound of 0.001 keeps the product above zero, so a charge rate can be
			// reduced to very little but never turned off through this value.
			this.powerMultiplierFU = builder
				.comment("When charging with Forge Units, powerPerTickBase times this equals the base FU/t")
				.defineInRange("powerMultiplierFU", 4D, 0.001D, 1000D);
			this.powerMultiplierIF = builder
				.comment("When charging with Immersive Flux, powerPerTickBase times this equals the base IF/t")
				.defineInRange("powerMultiplierIF", 4D, 0.001D, 1000D);
			this.powerMultiplierJ = builder
				.comment("When charging with Joules, powerPerTickBase times this equals the base J/t")
				.defineInRange("powerMultiplierJ", 10D, 0.001D, 1000D);
			builder.pop();
		}
	}

	/**
	 * Three independent switches for the water pearl, all defaulting to true; each one gates a
	 * separate feature.
	 */
	public static class Menu_WaterPearl
	{
		public ForgeConfigSpec.BooleanValue enableWaterBreathing;
		public ForgeConfigSpec.BooleanValue enableWorldInteraction;
		public ForgeConfigSpec.BooleanValue enableInfiniteWaterTank;

		Menu_WaterPearl(ForgeConfigSpec.Builder builder)
		{
			builder.comment(" ").push("water_pearl");
			this.enableWaterBreathing = builder.comment("Prevent breath loss while held, or in the hotbar, or equipped as a bauble")
				.define("give_water_breathing", true);
			this.enableWorldInteraction = builder.comment("Allows the placement water into the world, and filling fluid inventories")
				.define("world_interaction", true);
			this.enableInfiniteWaterTank = builder.comment("Adds fluid capabilities enabling machines that support it to pull water from the pearl")
				.define("use_in_machines", true);
			builder.pop();
		}
	}

	/**
	 * Switches for small changes to vanilla behaviour, plus the colorizer mapping list that
	 * process() passes to ItemColorizer.
	 */
	public static class Menu_Tweaks
	{
		public ForgeConfigSpec.BooleanValue enableGlassShardDropsForBlocks;
		public ForgeConfigSpec.BooleanValue enableGlassShardDropsForPotions;
		public ForgeConfigSpec.BooleanValue chickensMoult;
		public ForgeConfigSpec.BooleanValue addHayAITasks;
		/**
		 * Private, yet process() reads it directly, because the outer class may access private
		 * members of its nested classes.
		 */
		private final ForgeConfigSpec.ConfigValue<List<? extends String>> colorizerClassMappings;

		Menu_Tweaks(ForgeConfigSpec.Builder builder)
		{
			builder.comment("Make adjustments to how different blocks/items function").push("tweaks");
			this.enableGlassShardDropsForBlocks = builder.comment("Glass Blocks will drop shards when broken, if it would otherwise drop nothing")
				.define("glassshards_from_block", true);
			this.enableGlassShardDropsForPotions = builder.comment("Throwable Potions will drop a shard when broken")
				.define("glassshards_from_potion_bottle", true);
			this.chickensMoult = builder.comment("Adds feather moulting")
				.define("chickens_moult", true);
			this.addHayAITasks = builder.comment(new String[] {"Adds two AITasks", "Animals the follow for wheat will also follow for hay", "Animals that eat grass will also eat hay"})
				.define("add_hay_ai_tasks", true);
			// An entry needs three ':'-separated parts and a '*' in the third.
			// "minecraft:glass:*_stained_glass" splits into "minecraft", "glass" and
			// "*_stained_glass" and passes; "minecraft:glass:stained_glass" fails for lack of '*'.
			this.colorizerClassMappings = builder.comment(new String[]
			{
				"Map of non-colored blocks that have colored variants but do not just add the color name to the star or end (eg. Glass & Stained Glass",
				"Format: <modId>:<base_blockId>:<colored_blockId> Note: the colored_blockId must include * in place of the color (eg. 'orange_stained_glass' = '*_stained_glass'"
			}).defineList("special_colorizer_class_mappings", new ArrayList<>(Arrays.asList("minecraft:glass:*_stained_glass", "minecraft:glass_pane:*_stained_glass_pane")),
				object -> object instanceof String && !Strings.isNullOrEmpty((String)object) && ((String)object).split(":").length == 3 && ((String)object).split(":")[2].contains("*"));
			builder.pop();
		}
	}

	/**
	 * Switches for each loot table addition, grouped into chest loot and mob drops; each is a
	 * boolean defaulting to true.
	 */
	public static class Menu_LootTables
	{
		public static class SubMenu_Chests
		{
			public ForgeConfigSpec.BooleanValue chestSpawnBonus_LifeFruit;
			public ForgeConfigSpec.BooleanValue chestMineshaft_DeathFruit;
			public ForgeConfigSpec.BooleanValue chestToolsmith_Colorizer;
			public ForgeConfigSpec.BooleanValue chestDungeon_Colorizer;
			public ForgeConfigSpec.BooleanValue chestStronghold_Scroll;
			public ForgeConfigSpec.BooleanValue chestNetherBridge_Scroll;
			public ForgeConfigSpec.BooleanValue chestDungeon_ToonTrotters;

			SubMenu_Chests(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("chests");
				this.chestSpawnBonus_LifeFruit = builder.comment("Spawn Bonus Chests can contain LifeFruit")
					.define("spawn_bonus_lifefruit", true);
				this.chestMineshaft_DeathFruit = builder.comment("Mineshaft Chests can contain DeathFruit")
					.define("mineshaft_deathfruit", true);
				this.chestToolsmith_Colorizer = builder.comment("Village Toolsmith Chests can contain a Molecular Colorizer")
					.define("toolsmith_colorizer", true);
				this.chestDungeon_Colorizer = builder.comment("Dungeon Chests can contain a Molecular Colorizer")
					.define("dungeon_colorizer", true);
				this.chestStronghold_Scroll = builder.comment("Stronghold Library Chests can contain a Strange Scroll")
					.define("stronghold_strange_scroll", true);
				this.chestNetherBridge_Scroll = builder.comment("Nether Bridge Chests can contain a Strange Scroll")
					.define("nether_bridge_strange_scroll", true);
				this.chestDungeon_ToonTrotters = builder.comment("Dungeon Chests can contain the Toon Trotters")
					.define("dungeon_toon_trotters", true);
				builder.pop();
			}
		}

		/**
		 * enable_extra_drops is described as the master switch; each mob-specific flag after it
		 * turns one extra drop on or off.
		 */
		public static class SubMenu_Mobs
		{
			public ForgeConfigSpec.BooleanValue enableMobDropTweaks;
			public ForgeConfigSpec.BooleanValue blaze_BurniumDust;
			public ForgeConfigSpec.BooleanValue blaze_BurniumGem;
			public ForgeConfigSpec.BooleanValue enderman_EnderDust;
			public ForgeConfigSpec.BooleanValue enderman_EndimiumDust;
			public ForgeConfigSpec.BooleanValue enderman_EndimiumGem;
			public ForgeConfigSpec.BooleanValue endermite_EnderDust;
			public ForgeConfigSpec.BooleanValue endermite_EndimiumDust;
			public ForgeConfigSpec.BooleanValue magmaCube_BurniumGem;
			public ForgeConfigSpec.BooleanValue pigman_GoldDust;
			public ForgeConfigSpec.BooleanValue witherSkeleton_CoalDust;
			public ForgeConfigSpec.BooleanValue zombie_LeatherScraps;

			SubMenu_Mobs(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("mobs");
				this.enableMobDropTweaks = builder.comment("Must be enabled for any of the mob specific ones to work").define("enable_extra_drops", true);
				this.blaze_BurniumDust = builder.comment("").define("blaze_burnium_dust", true);
				this.blaze_BurniumGem = builder.comment("").define("blaze_burnium_gem", true);
				this.enderman_EnderDust = builder.comment("").define("enderman_ender_dust", true);
				this.enderman_EndimiumDust = builder.comment("").define("enderman_endimium_dust", true);
				this.enderman_EndimiumGem = builder.comment("").define("enderman_endimium_gem", true);
				this.endermite_EnderDust = builder.comment("").define("endermite_ender_dust", true);
				this.endermite_EndimiumDust = builder.comment("").define("endermite_endimium_dust", true);
				this.magmaCube_BurniumGem = builder.comment("").define("magma_cube_burnium_gem", true);
				this.pigman_GoldDust = builder.comment("").define("pigman_gold_dust", true);
				this.witherSkeleton_CoalDust = builder.comment("").define("wither_skeleton_coal_dust", true);
				this.zombie_LeatherScraps = builder.comment("").define("zombie_leather_scraps", true);
				builder.pop();
			}
		}

		public SubMenu_Chests CHESTS;
		public SubMenu_Mobs MOBS;

		Menu_LootTables(ForgeConfigSpec.Builder builder)
		{
			builder.comment("Controls which loot table injections are applied").push("loot_tables");
			this.CHESTS = new SubMenu_Chests(builder);
			this.MOBS = new SubMenu_Mobs(builder);
			builder.pop();
		}
	}

	/**
	 * World generation settings: master switches, dimension blacklists, and per-feature attempts,
	 * chances and sizes.
	 */
	public static class Menu_Generator
	{
		/**
		 * Dimension lists per generator, with a global list that applies to all of them. Each
		 * entry is checked by the instance validator declared below.
		 */
		public static class SubMenu_DimBlacklist
		{
			public final ForgeConfigSpec.ConfigValue<List<? extends String>> global;
			public final ForgeConfigSpec.ConfigValue<List<? extends String>> clouds;
			public final ForgeConfigSpec.ConfigValue<List<? extends String>> doodads;
			public final ForgeConfigSpec.ConfigValue<List<? extends String>> flowers;
			public final ForgeConfigSpec.ConfigValue<List<? extends String>> plants;
			public final ForgeConfigSpec.ConfigValue<List<? extends String>> trees;

			SubMenu_DimBlacklist(ForgeConfigSpec.Builder builder)
			{
				builder.comment(new String[] {
					"Generators will not generate in the dimensions on this list",
					"The registered name is expected. [eg: minecraft:overworld, minecraft:the_nether, minecraft:the_end] (regex supported)",
					"To use the Id it must be prefixed with '#'. [eg: #0, #-1, #1]",
					"Finding the registered name:",
					"With an open source mod, running a search for DimensionType.register should get you the name. If not you'll need to look at the WorldProvider.",
					"With closed sourced mods, asking the author or using a decompiler like JD-GUI are your options."
				}).push("dimension_blacklist");

				// The global default names two dimensions by registered name; the other lists
				// start empty.
				this.global = builder.comment("Dimensions here are blacklist from all generators")
					.defineList("global", getListOf("randomthings:spectre", "compactmachines:compactmachines"), validator);
				this.clouds = builder.comment("").defineList("clouds", getListOf(), validator);
				this.doodads = builder.comment("").defineList("doodads", getListOf(), validator);
				this.flowers = builder.comment("").defineList("flowers", getListOf(), validator);
				this.plants = builder.comment("").defineList("plants", getListOf(), validator);
				this.trees = builder.comment("").defineList("trees", getListOf(), validator);

				builder.pop();
			}

			private List<String> getListOf(String... values) { return new ArrayList<String>(Arrays.asList(values)); }

			/**
			 * Instance field like in Menu_FlowerPots; it is initialized before the constructor
			 * body, so the defineList calls above can already use it.
			 */
			private Predicate<Object> validator = (object) -> {
				if(object instanceof String)
				{
					String string = (String)object;
					// Accepts "#-1" through the '#' prefix and "minecraft:overworld" through the
					// two-part split. "overworld" alone fails, and so does a name with two colons.
					if(!Strings.isNullOrEmpty(string)) return string.startsWith("#") || string.split(":").length == 2;
				}

				return false;
			};
		}

		/**
		 * Cloud generation: height override, block count limits for each cloud type, spawn chances
		 * and on/off switches.
		 */
		public static class SubMenu_Clouds
		{
			public ForgeConfigSpec.IntValue height_Override;

			public ForgeConfigSpec.IntValue minSize_Light;
			public ForgeConfigSpec.IntValue maxSize_Light;

			public ForgeConfigSpec.IntValue minSize_Dense;
			public ForgeConfigSpec.IntValue maxSize_Dense;

			public ForgeConfigSpec.IntValue minSize_Storm;
			public ForgeConfigSpec.IntValue maxSize_Storm;

			public ForgeConfigSpec.DoubleValue chance_light;
			public ForgeConfigSpec.DoubleValue chance_dense;
			public ForgeConfigSpec.DoubleValue chance_storm;

			public ForgeConfigSpec.BooleanValue generate_Light;
			public ForgeConfigSpec.BooleanValue generate_Dense;
			public ForgeConfigSpec.BooleanValue generate_Storm;

			SubMenu_Clouds(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("clouds");
				// 0 is the default and the lowest value allowed, which per the comment means the
				// height falls back to 75% of world height; any value from 1 to 2048 is used as
				// the base height.
				this.height_Override = builder.comment("A value greater then zero will be used as the clouds base generation height, otherwise its 75% of the worlds height")
					.defineInRange("height_override", 0, 0, 2048);
				// Minimum and maximum sizes are range-checked independently: minimums may be 8 to
				// 64, maximums 16 to 128.
				this.minSize_Light = builder.comment("Minimum number of blocks in the cloud")
					.defineInRange("size_light_minimum", 16, 8, 64);
				this.maxSize_Light = builder.comment("Maximum number of blocks in the cloud")
					.defineInRange("size_light_maximum", 32, 16, 128);
				this.minSize_Dense = builder.comment("Minimum number of blocks in the cloud")
					.defineInRange("size_dense_minimum", 24, 8, 64);
				this.maxSize_Dense = builder.comment("Maximum number of blocks in the cloud")
					.defineInRange("size_dense_maximum", 40, 16, 128);
				this.minSize_Storm = builder.comment("Minimum number of blocks in the cloud")
					.defineInRange("size_storm_minimum", 32, 8, 64);
				this.maxSize_Storm = builder.comment("Maximum number of blocks in the cloud")
					.defineInRange("size_storm_maximum", 48, 16, 128);
				// Chances are fractions from 0 to 1; the defaults of 0.03, 0.02 and 0.01 make
				// light clouds the most common and storm clouds the rarest.
				this.chance_light = builder.comment("").defineInRange("chance_light", 0.03, 0, 1);
				this.chance_dense = builder.comment("").defineInRange("chance_dense", 0.02, 0, 1);
				this.chance_storm = builder.comment("").defineInRange("chance_storm", 0.01, 0, 1);
				this.generate_Light = builder.comment("").define("generate_light_clouds", true);
				this.generate_Dense = builder.comment("").define("generate_dense_clouds", true);
				this.generate_Storm = builder.comment("").define("generate_storm_clouds", true);
				builder.pop();
			}
		}

		/**
		 * Placement settings for world-generated doodads. These are separate from the Menu_Doodads
		 * drop settings, which apply to the same five kinds.
		 */
		public static class SubMenu_Doodads
		{
			public ForgeConfigSpec.IntValue attempts_Stick;
			public ForgeConfigSpec.IntValue attempts_Stone;
			public ForgeConfigSpec.IntValue attempts_Bone;
			public ForgeConfigSpec.IntValue attempts_Endimium;
			public ForgeConfigSpec.IntValue attempts_Burnium;

			public ForgeConfigSpec.DoubleValue chance_Stick;
			public ForgeConfigSpec.DoubleValue chance_Stone;
			public ForgeConfigSpec.DoubleValue chance_Bone;
			public ForgeConfigSpec.DoubleValue chance_Endimium;
			public ForgeConfigSpec.DoubleValue chance_Burnium;

			public ForgeConfigSpec.BooleanValue generate_Stick;
			public ForgeConfigSpec.BooleanValue generate_Stone;
			public ForgeConfigSpec.BooleanValue generate_Bone;
			public ForgeConfigSpec.BooleanValue generate_Endimium;
			public ForgeConfigSpec.BooleanValue generate_Burnium;

			SubMenu_Doodads(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("doodads");
				// With the stick defaults of 2 positions and a 0.4 chance each, an average of 0.8
				// positions per pass get reviewed.
				this.attempts_Stick = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_stick", 2, 0, 10);
				this.attempts_Stone = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_stone", 4, 0, 10);
				this.attempts_Bone = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_bone", 1, 0, 10);
				this.attempts_Endimium = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_endimium", 1, 0, 10);
				this.attempts_Burnium = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_burnium", 1, 0, 10);
				this.chance_Stick = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_stick", 0.4, 0.0, 1.0);
				this.chance_Stone = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_stone", 0.1, 0.0, 1.0);
				this.chance_Bone = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_bone", 0.2, 0.0, 1.0);
				this.chance_Endimium = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_endimium", 0.3, 0.0, 1.0);
				this.chance_Burnium = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_burnium", 0.3, 0.0, 1.0);
				this.generate_Stick = builder.comment("").define("generate_stick", true);
				this.generate_Stone = builder.comment("").define("generate_stone", true);
				this.generate_Bone = builder.comment("").define("generate_bone", true);
				this.generate_Endimium = builder.comment("").define("generate_endimium", true);
				this.generate_Burnium = builder.comment("").define("generate_burnium", true);
				builder.pop();
			}
		}

		/**
		 * Flower placement for each biome type; all six types default to 1 position at a 0.35
		 * chance.
		 */
		public static class SubMenu_Flowers
		{
			public ForgeConfigSpec.IntValue attempts_Forest;
			public ForgeConfigSpec.IntValue attempts_Jungle;
			public ForgeConfigSpec.IntValue attempts_Magical;
			public ForgeConfigSpec.IntValue attempts_Mountain;
			public ForgeConfigSpec.IntValue attempts_Plains;
			public ForgeConfigSpec.IntValue attempts_Water;

			public ForgeConfigSpec.DoubleValue chance_Forest;
			public ForgeConfigSpec.DoubleValue chance_Jungle;
			public ForgeConfigSpec.DoubleValue chance_Magical;
			public ForgeConfigSpec.DoubleValue chance_Mountain;
			public ForgeConfigSpec.DoubleValue chance_Plains;
			public ForgeConfigSpec.DoubleValue chance_Water;

			public ForgeConfigSpec.BooleanValue perBiomeFlowers;

			SubMenu_Flowers(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("flowers");
				this.attempts_Forest = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_forest", 1, 0, 10);
				this.attempts_Jungle = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_jungle", 1, 0, 10);
				this.attempts_Magical = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_magical", 1, 0, 10);
				this.attempts_Mountain = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_mountain", 1, 0, 10);
				this.attempts_Plains = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_plains", 1, 0, 10);
				this.attempts_Water = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_water", 1, 0, 10);

				this.chance_Forest = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_forest", 0.35, 0.0, 1.0);
				this.chance_Jungle = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_jungle", 0.35, 0.0, 1.0);
				this.chance_Magical = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_magical", 0.35, 0.0, 1.0);
				this.chance_Mountain = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_mountain", 0.35, 0.0, 1.0);
				this.chance_Plains = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_plains", 0.35, 0.0, 1.0);
				this.chance_Water = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_water", 0.35, 0.0, 1.0);
				// When this is true, flowers differ by biome type; the attempts and chances above
				// are set per biome type either way.
				this.perBiomeFlowers = builder.comment("While true flowers generated will differ by biome type")
					.define("per_biome_flowers", true);
				builder.pop();
			}
		}

		/**
		 * Placement settings for pineapple and prickly pear cactus, each with its own attempts,
		 * chance and on/off switch.
		 */
		public static class SubMenu_Plants
		{
			public ForgeConfigSpec.IntValue attempts_Pineapple;
			public ForgeConfigSpec.IntValue attempts_CactusPear;

			public ForgeConfigSpec.DoubleValue chance_Pineapple;
			public ForgeConfigSpec.DoubleValue chance_CactusPear;

			public ForgeConfigSpec.BooleanValue generate_Pineapple;
			public ForgeConfigSpec.BooleanValue generate_CactusPear;

			SubMenu_Plants(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("plants");
				this.attempts_Pineapple = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_pineapple", 1, 0, 10);
				this.attempts_CactusPear = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_cactus", 1, 0, 10);
				// The pineapple default of 0.75 with 1 attempt gives 0.75 reviewed positions per
				// pass; the cactus default of 0.25 gives 0.25.
				this.chance_Pineapple = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_pineapple", 0.75, 0.0, 1.0);
				this.chance_CactusPear = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_cactus", 0.25, 0.0, 1.0);
				this.generate_Pineapple = builder.comment("Can Pineapples Generate")
					.define("generate_pineapple", true);
				this.generate_CactusPear = builder.comment("Can Prickly Pear Cactus Generate")
					.define("generate_cactus", true);
				builder.pop();
			}
		}

		/**
		 * Tree placement: attempts and chances per biome type, plus one switch per fruit tree.
		 */
		public static class SubMenu_Trees
		{
			public ForgeConfigSpec.IntValue attempts_Beach;
			public ForgeConfigSpec.IntValue attempts_Forest;
			public ForgeConfigSpec.IntValue attempts_Hills;
			public ForgeConfigSpec.IntValue attempts_Jungle;
			public ForgeConfigSpec.IntValue attempts_Mountain;
			public ForgeConfigSpec.IntValue attempts_Plains;

			public ForgeConfigSpec.DoubleValue chance_Beach;
			public ForgeConfigSpec.DoubleValue chance_Forest;
			public ForgeConfigSpec.DoubleValue chance_Hills;
			public ForgeConfigSpec.DoubleValue chance_Jungle;
			public ForgeConfigSpec.DoubleValue chance_Mountain;
			public ForgeConfigSpec.DoubleValue chance_Plains;

			public ForgeConfigSpec.BooleanValue generate_Apple;
			public ForgeConfigSpec.BooleanValue generate_Cherry;
			public ForgeConfigSpec.BooleanValue generate_Orange;
			public ForgeConfigSpec.BooleanValue generate_Pear;
			public ForgeConfigSpec.BooleanValue generate_Peach;
			public ForgeConfigSpec.BooleanValue generate_Mango;
			public ForgeConfigSpec.BooleanValue generate_Lemon;
			public ForgeConfigSpec.BooleanValue generate_Plum;
			public ForgeConfigSpec.BooleanValue generate_Coconut;
			public ForgeConfigSpec.BooleanValue generate_Banana;
			public ForgeConfigSpec.BooleanValue generate_Mulberry;

			SubMenu_Trees(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("trees");
				this.attempts_Beach = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_beach", 2, 0, 10);
				this.attempts_Forest = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_forest", 1, 0, 10);
				this.attempts_Hills = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_hills", 1, 0, 10);
				this.attempts_Jungle = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_jungle", 2, 0, 10);
				this.attempts_Mountain = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_mountain", 1, 0, 10);
				this.attempts_Plains = builder.comment("Number of placement positions picked on each generation pass")
					.defineInRange("attempts_biometype_plains", 1, 0, 10);

				// These chances are much smaller than those for flowers; for example, beach is 2
				// attempts × 0.02 = 0.04 reviewed positions per pass.
				this.chance_Beach = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_beach", 0.02, 0.0, 1.0);
				this.chance_Forest = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_forest", 0.02, 0.0, 1.0);
				this.chance_Hills = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_hills", 0.01, 0.0, 1.0);
				this.chance_Jungle = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_jungle", 0.04, 0.0, 1.0);
				this.chance_Mountain = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_mountain", 0.015, 0.0, 1.0);
				this.chance_Plains = builder.comment("Chance that each placement position has at being reviewed by the generator")
					.defineInRange("chance_biometype_plains", 0.01, 0.0, 1.0);

				// Each comment lists the biome type the tree belongs to. The attempts and chance
				// for that type, above, control how often such positions are reviewed.
				this.generate_Apple = builder.comment(new String[] { "Found in the following biome types:", "Forest" })
					.define("generate_apple", true);
				this.generate_Cherry = builder.comment(new String[] { "Found in the following biome types:", "Hills" })
					.define("generate_cherry", true);
				this.generate_Orange = builder.comment(new String[] { "Found in the following biome types:", "Hills" })
					.define("generate_orange", true);
				this.generate_Pear = builder.comment(new String[] { "Found in the following biome types:", "Forest" })
					.define("generate_pear", true);
				this.generate_Peach = builder.comment(new String[] { "Found in the following biome types:", "Mountain" })
					.define("generate_peach", true);
				this.generate_Mango = builder.comment(new String[] { "Found in the following biome types:", "Forest" })
					.define("generate_mango", true);
				this.generate_Lemon = builder.comment(new String[] { "Found in the following biome types:", "Hills" })
					.define("generate_lemon", true);
				this.generate_Plum = builder.comment(new String[] { "Found in the following biome types:", "Hills" })
					.define("generate_plum", true);
				this.generate_Coconut = builder.comment(new String[] { "Found in the following biome types:", "Beach" })
					.define("generate_coconut", true);
				this.generate_Banana = builder.comment(new String[] { "Found in the following biome types:", "Jungle" })
					.define("generate_banana", true);
				this.generate_Mulberry = builder.comment(new String[] { "Found in the following biome types:", "Plains" })
					.define("generate_mulberry", true);
				builder.pop();
			}
		}

		public static class SubMenu_Village
		{
			public ForgeConfigSpec.BooleanValue generateVillage_Vineyard;
			public ForgeConfigSpec.BooleanValue enableDeathFruitVines;
			public ForgeConfigSpec.BooleanValue enableLifeFruitVines;
			public ForgeConfigSpec.BooleanValue enableGrapeVines;

			SubMenu_Village(ForgeConfigSpec.Builder builder)
			{
				builder.comment(" ").push("village");
				builder.pop();
			}
		}

		/**
		 * Master switches, each defined before the sub menus so it sits at the top of "world_gen";
		 * the sub menus refine each feature further.
		 */
		public ForgeConfigSpec.BooleanValue generateClouds;
		public ForgeConfigSpec.BooleanValue generateDoodads;
		public ForgeConfigSpec.BooleanValue generateFlowers;
		public ForgeConfigSpec.BooleanValue generatePlants;
		public ForgeConfigSpec.BooleanValue generateTrees;
		public SubMenu_DimBlacklist DIM_BLACKLIST;
		public SubMenu_Clouds CLOUDS;
		public SubMenu_Doodads DOODADS;
		public SubMenu_Flowers FLOWERS;
		public SubMenu_Plants PLANTS;
		public SubMenu_Trees TREES;
		public SubMenu_Village VILLAGE;

		/**
		 * Order here fixes the layout of world_gen: the toggles first, then the blacklist, clouds,
		 * doodads, flowers, plants, trees and village sections.
		 */
		Menu_Generator(ForgeConfigSpec.Builder builder)
		{
			builder.comment("Options used by the world generator").push("world_gen");
			this.generateClouds = builder.comment(new String[] { "This is a general on/off toggle", "For more control see the sub menu" }).define("generate_clouds", true);
			this.generateDoodads = builder.comment(new String[] { "This is a general on/off toggle", "For more control see the sub menu" }).define("generate_doodads", true);
			this.generateFlowers = builder.comment(new String[] { "This is a general on/off toggle", "For more control see the sub menu" }).define("generate_flowers", true);
			this.generatePlants = builder.comment(new String[] { "This is a general on/off toggle", "For more control see the sub menu" }).define("generate_plants", true);
			this.generateTrees = builder.comment(new String[] { "This is a general on/off toggle", "For more control see the sub menu" }).define("generate_trees", true);
			this.DIM_BLACKLIST = new SubMenu_DimBlacklist(builder);
			this.CLOUDS = new SubMenu_Clouds(builder);
			this.DOODADS = new SubMenu_Doodads(builder);
			this.FLOWERS = new SubMenu_Flowers(builder);
			this.PLANTS = new SubMenu_Plants(builder);
			this.TREES = new SubMenu_Trees(builder);
			this.VILLAGE = new SubMenu_Village(builder);
			builder.pop();
		}
	}

	/**
	 * Switches for integration with other mods; both default to true.
	 */
	public static class Menu_Integration
	{
		public ForgeConfigSpec.BooleanValue enableCurios;
		public ForgeConfigSpec.BooleanValue enableIndustrialForegoing;

		Menu_Integration(ForgeConfigSpec.Builder builder)
		{
			builder.comment("Mod integration can be disabled to solve compatibility issues, remove unwanted/unneeded features, etc.").push("integration");
			this.enableCurios = builder.comment("CloudTalisman, BurniumBelt, ToonTrotters, and WaterPearl will function while equipped as a Curio")
				.define("enableCurios", true);
			this.enableIndustrialForegoing = builder
				.comment("Adds: fruit to the BioReactor, endimium/burnium ore to the LaserDrill, and flowers/cactus pear/pineapple/banana stalk to the Plant Gatherer")
				.define("enableIndustrialForegoing", true);
			builder.pop();
		}
	}

	/**
	 * Called when Forge fires a config Loading event; it shares the same rebuild path as reloads.
	 */
	@SubscribeEvent
	public static void onLoad(final ModConfig.Loading configEvent) { process(); }

	/**
	 * Runs the same rebuild as onLoad, so every cached value is refreshed after an edit is picked
	 * up.
	 */
	@SubscribeEvent
	public static void onReload(final ModConfig.Reloading configEvent) { process(); }

	/**
	 * Copies current config values into the handlers that cache them. It runs on every load and
	 * reload, so each step has to cope with being repeated.
	 */
	public static void process()
	{
		// Passes the current effect list to BlueFlowerHandler, which builds its own list from it.
		BlueFlowerHandler.INSTANCE.buildList(GENERAL.listTricksterBloomEffects.get());

		PlantFunctions.load();

		// Only sets a flag on Values; the rebuild it requests is done by code that reads that
		// flag.
		Values.rebuildDustList = true;

		// The overrides are cleared before any refill, so on reload, entries removed from the
		// config don't linger from the last run.
		Values.flowerpotOverrides.clear();

		// Hands the validated "mod:base:*_colored" strings to ItemColorizer to build its lookup
		// map.
		ItemColorizer.buildClassLookUpMap(TWEAKS.colorizerClassMappings.get());

		// Tag entries can be expanded only when CAN_PROCESS_TAGS is true. Until then the
		// flower-pot map stays empty after the clear above, and processTagLists must be called
		// once it is allowed.
		if(CAN_PROCESS_TAGS) processTagLists();
	}

	/**
	 * Starts false and is never set in this class; whatever sets it to true decides when process()
	 * may also rebuild flower-pot overrides.
	 */
	public static boolean CAN_PROCESS_TAGS = false;

	/**
	 * Fills Values.flowerpotOverrides from the five lists, keyed by each render style's ordinal.
	 * It does not clear the map first; process() does that before calling it.
	 */
	public static void processTagLists()
	{
		// Map.put replaces existing keys, so the lists are applied in this order and later lists
		// win. An item named in both forceSingleCrossRender and forceTallRender ends up with TALL.
		processRenderList(TileEntityFlowerPot.RenderStyle.CROSS_SINGLE.ordinal(), FLOWERPOTS.forceSingleCrossRender.get());
		processRenderList(TileEntityFlowerPot.RenderStyle.CROSS_MULTI.ordinal(), FLOWERPOTS.forceMultiCrossRender.get());
		processRenderList(TileEntityFlowerPot.RenderStyle.BLOCK.ordinal(), FLOWERPOTS.forceBlockRender.get());
		processRenderList(TileEntityFlowerPot.RenderStyle.PANE.ordinal(), FLOWERPOTS.forcePaneRender.get());
		// Processed last, so its default "minecraft:cactus" overrides any earlier list that also
		// names the cactus.
		processRenderList(TileEntityFlowerPot.RenderStyle.TALL.ordinal(), FLOWERPOTS.forceTallRender.get());
	}

	/**
	 * Writes one override entry per plain name, or per item of a named tag, with the style ordinal
	 * stored as a byte. Null and empty entries are skipped.
	 */
	private static void processRenderList(int style, List<? extends String> names)
	{
		for(String name : names)
		{
			// Skipping empty names means no override is written under an empty key.
			if(!Strings.isNullOrEmpty(name))
			{
				// "tag|" entries apply the style to every item in that item tag
				if(name.toLowerCase().startsWith("tag|"))
				{
					// Strips the four-character "tag|" prefix: "tag|forge:dusts" becomes
					// "forge:dusts". The prefix test ignores case, but the remainder keeps its
					// original case.
					name = name.substring(4);
					// Without a colon the namespace defaults to "minecraft", so "tag|flowers"
					// becomes ("minecraft", "flowers"). With extra colons, only the first two
					// parts are used.
					String modId = name.contains(":") ? name.split(":")[0] : "minecraft";
					String nameId = name.contains(":") ? name.split(":")[1] : name;
					// Dots in the tag name become slashes, so "forge:dusts.gold" is looked up as
					// the path "dusts/gold".
					Tag<Item> tag = ItemTags.func_199903_a().func_199910_a(new ResourceLocation(modId, nameId.replaceAll("\\.", "/")));

					// A null tag adds nothing for this entry, and null items inside the tag are
					// skipped one by one.
					if(tag != null) for(Item item : tag.func_199885_a())
					{
						if(item != null)
						{
							ResourceLocation registration = item.getRegistryName();
							if(registration != null)
							{
								// Keys are registry names in "namespace:path" form, the same form
								// plain entries use, so both kinds share one key space.
								Values.flowerpotOverrides.put(registration.toString(), ((byte)style));
							}
						}
					}

					// Skips the plain-name put below, so the "tag|..." text itself is never stored
					// as a key.
					continue;
				}

				// Plain entries are stored exactly as written, with no case change or lookup, so
				// they only take effect if they match the item's registry name exactly.
				Values.flowerpotOverrides.put(name, ((byte)style));
			}
		}
	}
}
