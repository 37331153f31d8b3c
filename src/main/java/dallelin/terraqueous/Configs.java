/*
 * Holds the mod's settings as a tree of nested menu objects, each made of ConfigObject entries
 * that pair a key with a default. Numeric entries also take two further values that bracket each
 * default, and string lists also take a validator predicate from Validators. The twelve top-level
 * menus are static singletons built when the class loads, so each entry exists once and is read
 * through get() when a consumer needs it. processCommon pushes current values into other
 * components or raises their rebuild flags. processClient empties the flower pot render override
 * map and, only while CAN_PROCESS_TAGS is true, refills it from the FLOWERPOTS lists, expanding
 * tag entries into item ids.
 */
package dallelin.terraqueous;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import dallelin.core.SideExecutor;
import dallelin.core.common.Helpers;
import dallelin.core.common.TagHelper;
import dallelin.core.common.setup.ConfigObject;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.entity.ai.TaskFlowerPotUpdate;
import dallelin.terraqueous.common.item.ItemColorizer;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

/**
 * Every member is static or nested, so the class is used only through its static fields and static
 * methods.
 */
@SuppressWarnings({"WeakerAccess", "ConstantConditions", "FieldMayBeFinal", "Convert2Diamond"})
public final class Configs
{
    // Must stay declared before the menu fields: static initializers run in source order, and the
    // menus' field initializers read VALIDATOR.WHITELIST, BLACKLIST, ID and EFFECT, so VALIDATOR
    // would still be null and class initialization would throw. Those predicates are private, and
    // they are reachable here because an enclosing class can see its nested classes' private
    // members.
    private static final Validators VALIDATOR = new Validators();

    // Each menu is constructed once during class initialization, which in turn builds every
    // ConfigObject and submenu it holds; settings are reached by path, e.g.
    // DOODADS.STONE.whitelist.
    public static final Menu_General GENERAL = new Menu_General();
    public static final Menu_GUI GUI_STYLE = new Menu_GUI();
    public static final Menu_Doodads DOODADS = new Menu_Doodads();
    public static final Menu_FlowerPots FLOWERPOTS = new Menu_FlowerPots();
    public static final Menu_Plants PLANTS = new Menu_Plants();
    public static final Menu_Trees TREES = new Menu_Trees();
    public static final Menu_StormForge STORMFORGE = new Menu_StormForge();
    public static final Menu_WaterPearl WATER_PEARL = new Menu_WaterPearl();
    public static final Menu_Tweaks TWEAKS = new Menu_Tweaks();
    public static final Menu_LootTables LOOT_TABLES = new Menu_LootTables();
    public static final Menu_Generator GENERATOR = new Menu_Generator();
    public static final Menu_Integration INTEGRATION = new Menu_Integration();

    public static class Menu_General
    {

        /**
         * Entries must match Validators.PATTERN_EFFECT, e.g.
         * effect[minecraft:speed];time[200-400];level[0-1]; processCommon passes the current list
         * to BlueFlowerHandler.INSTANCE.buildList.
         */
        public final ConfigObject<List<? extends String>> listTricksterBloomEffects = ConfigObject.of("trickster_bloom_effects", BlueFlowerHandler.DEFAULTS, VALIDATOR.EFFECT);
    }

    public static class Menu_GUI
    {
        /**
         * The two choices offered by every entry in this menu; all nine entries default to
         * DEFAULT.
         */
        public enum STYLE
        {
            DEFAULT,
            VANILLA;
        }

        public final String ID = "gui_style";
        public final String COMMENT = "Select A GUI Style";

        public final ConfigObject<STYLE> cloud_furnace = ConfigObject.of("cloud_furnace", STYLE.DEFAULT);
        public final ConfigObject<STYLE> cloud_workbench = ConfigObject.of("cloud_workbench", STYLE.DEFAULT);
        public final ConfigObject<STYLE> cloud_craftbench = ConfigObject.of("cloud_craftbench", STYLE.DEFAULT);
        public final ConfigObject<STYLE> cloud_craftfurnace = ConfigObject.of("cloud_craftfurnace", STYLE.DEFAULT);
        public final ConfigObject<STYLE> colorizer = ConfigObject.of("colorizer", STYLE.DEFAULT);
        public final ConfigObject<STYLE> craftbench = ConfigObject.of("craftbench", STYLE.DEFAULT);
        public final ConfigObject<STYLE> craftfurnace = ConfigObject.of("craftfurnace", STYLE.DEFAULT);
        public final ConfigObject<STYLE> endertable = ConfigObject.of("endertable", STYLE.DEFAULT);
        public final ConfigObject<STYLE> stormforge = ConfigObject.of("stormforge", STYLE.DEFAULT);
    }

    public static class Menu_Doodads
    {
        public final String ID = "doodads";
        public final String COMMENT = "Small decoration objects";

        /**
         * The seven submenus share the same five entries and differ only in ID and defaults, e.g.
         * ENDIMIUM and BURNIUM use -3 for drop_amount where the others use -2.
         */
        public final SubMenu_Branch STICK = new SubMenu_Branch();
        public final SubMenu_Stone STONE = new SubMenu_Stone();
        public final SubMenu_Bone BONE = new SubMenu_Bone();
        public final SubMenu_SandStone SANDSTONE = new SubMenu_SandStone();
        public final SubMenu_RedSandStone REDSANDSTONE = new SubMenu_RedSandStone();
        public final SubMenu_Endimium ENDIMIUM = new SubMenu_Endimium();
        public final SubMenu_Burnium BURNIUM = new SubMenu_Burnium();

        public static class SubMenu_Branch
        {
            public final String ID = "branch";
            public final String COMMENT = ".";
            /**
             * Attempts and amount take the signed pair -100, 100, while drop_chance below takes 0,
             * 100, so only chance has no negative range.
             */
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            /**
             * The key is drop_amount although the field is named dropCount.
             */
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -2, -100, 100);
            /**
             * Whitelist entries are an item id, or tag| plus a tag id, followed by # and a count
             * or range; PATTERN_ITEM splits minecraft:stick#1-3 into the id minecraft:stick and
             * the range 1-3.
             */
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("minecraft:stick#1-3"), VALIDATOR.WHITELIST);
            /**
             * Blacklist entries use the same id or tag syntax but need no #count; mod|namespace
             * entries are accepted by both lists.
             */
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf(), VALIDATOR.BLACKLIST);
        }

        public static class SubMenu_Stone
        {
            public final String ID = "stone";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -2, -100, 100);
            /**
             * Paths may contain '/', so tag|c:dusts/burnium names a tag path below c:dusts; the
             * blacklist default names two of those paths directly.
             */
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("tag|c:dusts#1", "terraqueous:gravel_lump#1"), VALIDATOR.WHITELIST);
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf("tag|c:dusts/burnium", "tag|c:dusts/endimium"), VALIDATOR.BLACKLIST);
        }

        public static class SubMenu_Bone
        {
            public final String ID = "bone";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -2, -100, 100);
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("tag|c:bones#1", "minecraft:bone_meal#1-3"), VALIDATOR.WHITELIST);
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf(), VALIDATOR.BLACKLIST);
        }

        public static class SubMenu_SandStone
        {
            public final String ID = "sandstone";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -2, -100, 100);
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("tag|c:dusts#1", "terraqueous:sandstone_lump#1"), VALIDATOR.WHITELIST);
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf("tag|c:dusts/burnium", "tag|c:dusts/endimium"), VALIDATOR.BLACKLIST);
        }

        public static class SubMenu_RedSandStone
        {
            public final String ID = "red_sandstone";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -2, -100, 100);
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("tag|c:dusts#1", "terraqueous:red_sandstone_lump#1"), VALIDATOR.WHITELIST);
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf("tag|c:dusts/burnium", "tag|c:dusts/endimium"), VALIDATOR.BLACKLIST);
        }

        public static class SubMenu_Endimium
        {
            public final String ID = "endimium";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            /**
             * The default counts here run 1-4, and drop_amount defaults to -3 rather than -2.
             */
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -3, -100, 100);
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("tag|c:gems/endimium#1-4", "tag|c:dusts/endimium#1-4"), VALIDATOR.WHITELIST);
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf(), VALIDATOR.BLACKLIST);
        }

        public static class SubMenu_Burnium
        {
            public final String ID = "burnium";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> dropAttempts = ConfigObject.of("drop_attempts", 1, -100, 100);
            public final ConfigObject<Integer> dropChance = ConfigObject.of("drop_chance", 1, 0, 100);
            public final ConfigObject<Integer> dropCount = ConfigObject.of("drop_amount", -3, -100, 100);
            public final ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", Configs.getListOf("tag|c:gems/burnium#1-4", "tag|c:dusts/burnium#1-4"), VALIDATOR.WHITELIST);
            public final ConfigObject<List<? extends String>> blacklist = ConfigObject.of("blacklist", Configs.getListOf(), VALIDATOR.BLACKLIST);
        }
    }

    // Six lists, one per TileEntityFlowerPot.RenderStyle handled in processTagListsClient, all
    // empty by default.
    public static class Menu_FlowerPots
    {
        public final String ID = "flowerpots";
        public final String COMMENT = "Rendering Overrides";

        /**
         * The ID validator only needs exactly two parts on ':', so tag|c:flowers passes as tag|c
         * and flowers and is later expanded as a tag by processRenderList.
         */
        public final ConfigObject<List<? extends String>> forceSingleCrossRender = ConfigObject.of("force_single_cross_render", Configs.getListOf(), VALIDATOR.ID);
        public final ConfigObject<List<? extends String>> forceMultiCrossRender = ConfigObject.of("force_multi_cross_render", Configs.getListOf(), VALIDATOR.ID);
        public final ConfigObject<List<? extends String>> forceBlockRender = ConfigObject.of("force_block_render", Configs.getListOf(), VALIDATOR.ID);
        public final ConfigObject<List<? extends String>> forcePaneRender = ConfigObject.of("force_pane_render", Configs.getListOf(), VALIDATOR.ID);
        public final ConfigObject<List<? extends String>> forceTallRender = ConfigObject.of("force_tall_render", Configs.getListOf(), VALIDATOR.ID);
        public final ConfigObject<List<? extends String>> forceBulbRender = ConfigObject.of("force_bulb_render", Configs.getListOf(), VALIDATOR.ID);
    }

    public static class Menu_Plants
    {
        public final String ID = "plants";
        public final String COMMENT = ".";

        public final ConfigObject<Boolean> flowersRequireShears = ConfigObject.of("flowers_require_shears", false);
        public final SubMenu_PlantGrow PLANT_GROW = new SubMenu_PlantGrow();
        public final SubMenu_PlantSpread PLANT_SPREAD = new SubMenu_PlantSpread();
        public final SubMenu_FruitGrow FRUIT_GROW = new SubMenu_FruitGrow();

        /**
         * Each plant has a pair of integer entries for two conditions, normal and rain or day and
         * night, each passed 0 and 100 after its default.
         */
        public static class SubMenu_PlantGrow
        {
            public final String ID = "plant_grow";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> flower_normal = ConfigObject.of("flower_normal", 10, 0, 100);
            public final ConfigObject<Integer> flower_rain = ConfigObject.of("flower_rain", 9, 0, 100);
            public final ConfigObject<Integer> grass_normal = ConfigObject.of("grass_normal", 95, 0, 100);
            public final ConfigObject<Integer> grass_rain = ConfigObject.of("grass_rain", 75, 0, 100);
            public final ConfigObject<Integer> pineapple_normal = ConfigObject.of("pineapple_normal", 8, 0, 100);
            public final ConfigObject<Integer> pineapple_rain = ConfigObject.of("pineapple_rain", 5, 0, 100);
            /**
             * cactus_day defaults to 0, the lowest value of its pair, while cactus_night defaults
             * to 8.
             */
            public final ConfigObject<Integer> cactus_day = ConfigObject.of("cactus_day", 0, 0, 100);
            public final ConfigObject<Integer> cactus_night = ConfigObject.of("cactus_night", 8, 0, 100);
        }

        /**
         * Same layout as PLANT_GROW, covering flowers, grass and the three vines.
         */
        public static class SubMenu_PlantSpread
        {
            public final String ID = "plant_spread";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> flower_normal = ConfigObject.of("flower_normal", 20, 0, 100);
            public final ConfigObject<Integer> flower_rain = ConfigObject.of("flower_rain", 18, 0, 100);
            public final ConfigObject<Integer> grass_normal = ConfigObject.of("grass_normal", 20, 0, 100);
            public final ConfigObject<Integer> grass_rain = ConfigObject.of("grass_rain", 18, 0, 100);
            public final ConfigObject<Integer> grapevine_normal = ConfigObject.of("grapevine_normal", 15, 0, 100);
            public final ConfigObject<Integer> grapevine_rain = ConfigObject.of("grapevine_rain", 13, 0, 100);
            public final ConfigObject<Integer> lifevine_normal = ConfigObject.of("lifevine_normal", 15, 0, 100);
            public final ConfigObject<Integer> lifevine_rain = ConfigObject.of("lifevine_rain", 13, 0, 100);
            public final ConfigObject<Integer> deathvine_normal = ConfigObject.of("deathvine_normal", 15, 0, 100);
            public final ConfigObject<Integer> deathvine_rain = ConfigObject.of("deathvine_rain", 13, 0, 100);
        }

        /**
         * Distinct from Menu_Trees.SubMenu_FruitGrow; the two classes share a simple name but sit
         * in different menus.
         */
        public static class SubMenu_FruitGrow
        {
            public final String ID = "fruit_grow";
            public final String COMMENT = ".";
            public final ConfigObject<Integer> pineapple_normal = ConfigObject.of("pineapple_normal", 40, 0, 100);
            public final ConfigObject<Integer> pineapple_rain = ConfigObject.of("pineapple_rain", 40, 0, 100);
            public final ConfigObject<Integer> cactus_day = ConfigObject.of("cactus_day", 0, 0, 100);
            public final ConfigObject<Integer> cactus_night = ConfigObject.of("cactus_night", 40, 0, 100);
            public final ConfigObject<Integer> grapevine_normal = ConfigObject.of("grapevine_normal", 40, 0, 100);
            public final ConfigObject<Integer> grapevine_rain = ConfigObject.of("grapevine_rain", 40, 0, 100);
            public final ConfigObject<Integer> lifevine_normal = ConfigObject.of("lifevine_normal", 40, 0, 100);
            public final ConfigObject<Integer> lifevine_rain = ConfigObject.of("lifevine_rain", 40, 0, 100);
            public final ConfigObject<Integer> deathvine_normal = ConfigObject.of("deathvine_normal", 40, 0, 100);
            public final ConfigObject<Integer> deathvine_rain = ConfigObject.of("deathvine_rain", 40, 0, 100);
        }
    }

    public static class Menu_Trees
    {
        public final String ID = "trees";
        public final String COMMENT = ".";

        public final ConfigObject<Boolean> fruitStaysOnTrees = ConfigObject.of("fruit_stays_on_trees", false);

        public final SubMenu_SaplingGrow SAPLING_GROW = new SubMenu_SaplingGrow();
        public final SubMenu_FlowerGrow FLOWER_GROW = new SubMenu_FlowerGrow();
        public final SubMenu_FruitGrow FRUIT_GROW = new SubMenu_FruitGrow();
        public final SubMenu_FruitFall FRUIT_FALL = new SubMenu_FruitFall();

        /**
         * Holds one integer entry per tree kind, assigned in each subclass constructor, so a field
         * that a subclass leaves unassigned stays null and that subclass's getValues must not call
         * get() on it.
         */
        private static abstract class TreeConfig
        {
            /**
             * Protected and non-final so the subclass constructors can assign these fields after
             * the implicit super() call.
             */
            protected ConfigObject<Integer> apple;
            protected ConfigObject<Integer> cherry;
            protected ConfigObject<Integer> orange;
            protected ConfigObject<Integer> pear;
            protected ConfigObject<Integer> peach;
            protected ConfigObject<Integer> mango;
            protected ConfigObject<Integer> lemon;
            protected ConfigObject<Integer> plum;
            protected ConfigObject<Integer> coconut;
            protected ConfigObject<Integer> banana;
            protected ConfigObject<Integer> mulberry;

            /**
             * Returns a new array of current values in a fixed order: apple 0, cherry 1, orange 2,
             * pear 3, peach 4, mango 5, lemon 6, plum 7, coconut 8, banana 9, mulberry 10. The
             * same index means the same tree in every subclass.
             */
            public int[] getValues()
            {
                return new int[] {
                        apple.get(), cherry.get(), orange.get(), pear.get(),
                        peach.get(), mango.get(), lemon.get(), plum.get(),
                        coconut.get(), banana.get(),mulberry.get()
                };
            }
        }

        public static class SubMenu_SaplingGrow extends TreeConfig
        {
            public final String ID = "sapling_grow";
            public final String COMMENT = ".";

            /**
             * All eleven fields are assigned, each defaulting to 7, so the inherited getValues
             * works unchanged.
             */
            SubMenu_SaplingGrow()
            {
                apple = ConfigObject.of("apple", 7, 0, 100);
                cherry = ConfigObject.of("cherry", 7, 0, 100);
                orange = ConfigObject.of("orange", 7, 0, 100);
                pear = ConfigObject.of("pear", 7, 0, 100);
                peach = ConfigObject.of("peach", 7, 0, 100);
                mango = ConfigObject.of("mango", 7, 0, 100);
                lemon = ConfigObject.of("lemon", 7, 0, 100);
                plum = ConfigObject.of("plum", 7, 0, 100);
                coconut = ConfigObject.of("coconut", 7, 0, 100);
                banana = ConfigObject.of("banana", 7, 0, 100);
                mulberry = ConfigObject.of("mulberry", 7, 0, 100);
            }
        }

        public static class SubMenu_FlowerGrow extends TreeConfig
        {
            public final String ID = "flower_grow";
            public final String COMMENT = ".";

            /**
             * coconut is never assigned here and stays null; banana defaults to 15 and the other
             * nine assigned fields default to 25.
             */
            SubMenu_FlowerGrow()
            {
                apple = ConfigObject.of("apple", 25, 0, 100);
                cherry = ConfigObject.of("cherry", 25, 0, 100);
                orange = ConfigObject.of("orange", 25, 0, 100);
                pear = ConfigObject.of("pear", 25, 0, 100);
                peach = ConfigObject.of("peach", 25, 0, 100);
                mango = ConfigObject.of("mango", 25, 0, 100);
                lemon = ConfigObject.of("lemon", 25, 0, 100);
                plum = ConfigObject.of("plum", 25, 0, 100);
                banana = ConfigObject.of("banana", 15, 0, 100);
                mulberry = ConfigObject.of("mulberry", 25, 0, 100);
            }

            /**
             * Puts 0 in the coconut slot at index 8 because calling get() on the unassigned
             * coconut field would throw a NullPointerException; the array still has eleven
             * entries, so later indices keep their positions.
             */
            @Override
            public int[] getValues()
            {
                return new int[] {
                        apple.get(), cherry.get(), orange.get(), pear.get(),
                        peach.get(), mango.get(), lemon.get(), plum.get(),
                        0, banana.get(), mulberry.get()
                };
            }
        }

        public static class SubMenu_FruitGrow extends TreeConfig
        {
            public final String ID = "fruit_grow";
            public final String COMMENT = ".";

            /**
             * All eleven fields are assigned: pear and mango default to 50, lemon to 30, coconut
             * and banana to 20, and the rest to 40.
             */
            SubMenu_FruitGrow()
            {
                apple = ConfigObject.of("apple", 40, 0, 100);
                cherry = ConfigObject.of("cherry", 40, 0, 100);
                orange = ConfigObject.of("orange", 40, 0, 100);
                pear = ConfigObject.of("pear", 50, 0, 100);
                peach = ConfigObject.of("peach", 40, 0, 100);
                mango = ConfigObject.of("mango", 50, 0, 100);
                lemon = ConfigObject.of("lemon", 30, 0, 100);
                plum = ConfigObject.of("plum", 40, 0, 100);
                coconut = ConfigObject.of("coconut", 20, 0, 100);
                banana = ConfigObject.of("banana", 20, 0, 100);
                mulberry = ConfigObject.of("mulberry", 40, 0, 100);
            }
        }

        public static class SubMenu_FruitFall extends TreeConfig
        {
            public final String ID = "fruit_fall";
            public final String COMMENT = ".";

            /**
             * banana is never assigned here and stays null.
             */
            SubMenu_FruitFall()
            {
                apple = ConfigObject.of("apple", 50, 0, 100);
                cherry = ConfigObject.of("cherry", 50, 0, 100);
                orange = ConfigObject.of("orange", 50, 0, 100);
                pear = ConfigObject.of("pear", 60, 0, 100);
                peach = ConfigObject.of("peach", 50, 0, 100);
                mango = ConfigObject.of("mango", 60, 0, 100);
                lemon = ConfigObject.of("lemon", 40, 0, 100);
                plum = ConfigObject.of("plum", 50, 0, 100);
                coconut = ConfigObject.of("coconut", 70, 0, 100);
                mulberry = ConfigObject.of("mulberry", 50, 0, 100);
            }

            /**
             * Index 9, the banana slot, is 0 for the same reason as in SubMenu_FlowerGrow, which
             * keeps mulberry at index 10.
             */
            @Override
            public int[] getValues()
            {
                return new int[] {
                        apple.get(), cherry.get(), orange.get(), pear.get(),
                        peach.get(), mango.get(), lemon.get(), plum.get(),
                        coconut.get(), 0, mulberry.get()
                };
            }
        }
    }

    public static class Menu_StormForge
    {
        public final String ID = "stormforge";
        public final String COMMENT = ".";

        /**
         * The constants are ordered from most to least restrictive.
         */
        public enum LEVEL
        {
            NO_ONE,
            OPS_ONLY,
            OPS_CREATIVE,
            EVERYONE;

            /**
             * Returns false for NO_ONE for every player. OPS_ONLY needs operator status.
             * OPS_CREATIVE accepts an operator or a player with the instabuild ability.
             * EVERYONE, and any check that is not rejected, returns true.
             */
            public boolean check(Player player)
            {
                if (this == NO_ONE) return false;
                if (this == OPS_ONLY && !Helpers.isOP(player)) return false;
                // Short-circuit evaluation reads the abilities only for non-operators; a
                // non-operator with instabuild true passes, and one with instabuild false is
                // rejected.
                if (this == OPS_CREATIVE && !Helpers.isOP(player) && !player.getAbilities().instabuild) return false;
                return true;
            }
        }

        /**
         * Defaults to EVERYONE, so check returns true for any player until this entry is changed.
         */
        public final ConfigObject<LEVEL> permissions = ConfigObject.of("permissions", LEVEL.EVERYONE);
        /**
         * The default 2.0 lies between 1.0 and 100.0; the two power multipliers below accept
         * fractional values down to 0.001.
         */
        public final ConfigObject<Double> smeltTimeMultiplier = ConfigObject.of("smelt_time_multiplier", 2D, 1D, 100D);
        public final ConfigObject<Integer> ticksPerRepairPoint = ConfigObject.of("ticks_per_repair_point", 100, 20, 600);
        public final ConfigObject<Integer> powerPerTickBase = ConfigObject.of("power_per_tick_base", 32, 1, 2048);
        public final ConfigObject<Double> powerMultiplierFU = ConfigObject.of("power_multiplier_forge_units", 4D, 0.001D, 1000D);
        public final ConfigObject<Double> powerMultiplierJ = ConfigObject.of("power_multiplier_joules", 10D, 0.001D, 1000D);
    }

    public static class Menu_WaterPearl
    {
        public final String ID = "water_pearl";
        public final String COMMENT = ".";

        public final ConfigObject<Boolean> enableWaterBreathing = ConfigObject.of("enable_water_breathing", true);
        public final ConfigObject<Boolean> enableWorldInteraction = ConfigObject.of("enable_world_interaction", true);
        public final ConfigObject<Boolean> enableInfiniteWaterTank = ConfigObject.of("enable_infinite_water_tank", true);
    }

    public static class Menu_Tweaks
    {
        public final String ID = "tweaks";
        public final String COMMENT = ".";

        public final ConfigObject<Boolean> enableGlassShardDropsForBlocks = ConfigObject.of("glassshards_from_block", true);
        public final ConfigObject<Boolean> enableGlassShardDropsForPotions = ConfigObject.of("glassshards_from_potion_bottle", true);
        public final ConfigObject<Boolean> chickensMoult = ConfigObject.of("chickensMoult", true);
        public final ConfigObject<Boolean> addHayAITasks = ConfigObject.of("add_hay_ai_tasks", true);
        public final ConfigObject<Boolean> burniumReactsToWater = ConfigObject.of("burnium_reacts_to_water", true);
        public final ConfigObject<Boolean> planterInfiniteWater = ConfigObject.of("planter_infinite_water", true);
        public final ConfigObject<Boolean> vinesOvergrowGates = ConfigObject.of("vines_overgrow_gates", true);
        /**
         * Uses its own inline predicate rather than Validators. Each entry needs exactly three
         * ':'-separated parts with '*' in the third, e.g. minecraft:glass:*_stained_glass splits
         * into minecraft, glass and *_stained_glass. processCommon passes the list to
         * ItemColorizer.buildClassLookUpMap.
         */
        public final ConfigObject<List<? extends String>> colorizerClassMappings = ConfigObject.of("special_colorizer_class_mappings",
                Configs.getListOf("minecraft:glass:*_stained_glass","minecraft:glass_pane:*_stained_glass_pane"), input -> input instanceof String in && !Strings.isNullOrEmpty(in) && in.split(":").length == 3 && in.split(":")[2].contains("*"));

        public final SubMenu_Villager VILLAGER = new SubMenu_Villager();

        public static class SubMenu_Villager
        {
            public final String ID = "villager";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> disableVillagerTrample = ConfigObject.of("disable_villager_trample", true);
            public final ConfigObject<Boolean> villageGardnerWeeds = ConfigObject.of("village_gardner_weeds", true);
            /**
             * Checked with the WHITELIST predicate, so every entry carries a # count, e.g.
             * tag|minecraft:flowers#10; processCommon sets
             * TaskFlowerPotUpdate.REBUILD_GARDNER_LIST after a reload.
             */
            public final ConfigObject<List<? extends String>> gardnerWhitelist = ConfigObject.of("gardner_whitelist", Configs.getListOf(
                    "tag|minecraft:flowers#10","tag|minecraft:saplings#8","minecraft:cactus#6","terraqueous:cactus#6"), Configs.VALIDATOR.WHITELIST);
            /**
             * Checked with the BLACKLIST predicate, so minecraft:sunflower needs no count.
             */
            public final ConfigObject<List<? extends String>> gardnerBlacklist = ConfigObject.of("gardner_blacklist", Configs.getListOf("minecraft:sunflower"), Configs.VALIDATOR.BLACKLIST);
        }
    }

    public static class Menu_LootTables
    {
        public final String ID = "loot_tables";
        public final String COMMENT = ".";

        public final ConfigObject<Boolean> enableMobDropTweaks = ConfigObject.of("enable_extra_mob_drops", true);
        public SubMenu_Chests CHESTS = new SubMenu_Chests();
        public SubMenu_Mobs MOBS = new SubMenu_Mobs();

        public static class SubMenu_Chests
        {
            public final String ID = "chests";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> chestSpawnBonus_LifeFruit = ConfigObject.of("spawn_bonus_lifefruit", true);
            public final ConfigObject<Boolean> chestMineshaft_DeathFruit = ConfigObject.of("mineshaft_deathfruit", true);
            public final ConfigObject<Boolean> chestToolsmith_Colorizer = ConfigObject.of("toolsmith_colorizer", true);
            public final ConfigObject<Boolean> chestDungeon_Colorizer = ConfigObject.of("dungeon_colorizer", true);
            public final ConfigObject<Boolean> chestStronghold_Scroll = ConfigObject.of("stronghold_strange_scroll", true);
            public final ConfigObject<Boolean> chestNetherBridge_Scroll = ConfigObject.of("nether_bridge_strange_scroll", true);
            public final ConfigObject<Boolean> chestDungeon_ToonTrotters = ConfigObject.of("dungeon_toon_trotters", true);
        }

        public static class SubMenu_Mobs
        {
            public final String ID = "mobs";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> blaze_BurniumDust = ConfigObject.of("blaze_burnium_dust", true);
            public final ConfigObject<Boolean> blaze_BurniumGem = ConfigObject.of("blaze_burnium_gem", true);
            public final ConfigObject<Boolean> enderman_EnderDust = ConfigObject.of("enderman_ender_dust", true);
            public final ConfigObject<Boolean> enderman_EndimiumDust = ConfigObject.of("enderman_endimium_dust", true);
            public final ConfigObject<Boolean> enderman_EndimiumGem = ConfigObject.of("enderman_endimium_gem", true);
            public final ConfigObject<Boolean> endermite_EnderDust = ConfigObject.of("endermite_ender_dust", true);
            public final ConfigObject<Boolean> endermite_EndimiumDust = ConfigObject.of("endermite_endimium_dust", true);
            public final ConfigObject<Boolean> magmaCube_BurniumGem = ConfigObject.of("magma_cube_burnium_gem", true);
            public final ConfigObject<Boolean> piglin_GoldDust = ConfigObject.of("piglin_gold_dust", true);
            public final ConfigObject<Boolean> witherSkeleton_CoalDust = ConfigObject.of("wither_skeleton_coal_dust", true);
            public final ConfigObject<Boolean> zombie_LeatherScraps = ConfigObject.of("zombie_leather_scraps", true);
        }
    }

    public static class Menu_Generator
    {
        public final String ID = "world_gen";
        public final String COMMENT = "Options used by the world generator";

        public final ConfigObject<Boolean> generateClouds = ConfigObject.of("generate_clouds", true);
        public final ConfigObject<Boolean> generateDoodads = ConfigObject.of("generate_doodads", true);
        public final ConfigObject<Boolean> generateFlowers = ConfigObject.of("generate_flowers", true);
        public final ConfigObject<Boolean> generatePlants = ConfigObject.of("generate_plants", true);
        public final ConfigObject<Boolean> generateTrees = ConfigObject.of("generate_trees", true);
        public final ConfigObject<Boolean> generateStructures = ConfigObject.of("generate_structures", true);

        /**
         * The biome and dimension blacklists each hold a global list plus one list per generation
         * category, and every entry is checked by the ID predicate.
         */
        public final SubMenu_BiomeBlacklist BIOME_BLACKLIST = new SubMenu_BiomeBlacklist();
        public final SubMenu_DimBlacklist DIM_BLACKLIST = new SubMenu_DimBlacklist();

        public final SubMenu_Clouds CLOUDS = new SubMenu_Clouds();
        public final SubMenu_Doodads DOODADS = new SubMenu_Doodads();
        public final SubMenu_Flowers FLOWERS = new SubMenu_Flowers();
        public final SubMenu_Plants PLANTS = new SubMenu_Plants();
        public final SubMenu_Trees TREES = new SubMenu_Trees();
        public final SubMenu_Structures STRUCTURES = new SubMenu_Structures();


        public static class SubMenu_BiomeBlacklist
        {
            public final String ID = "biome_blacklist";
            public final String COMMENT = ".";

            public final ConfigObject<List<? extends String>> global = ConfigObject.of("global", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> clouds = ConfigObject.of("clouds", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> doodads = ConfigObject.of("doodads", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> flowers = ConfigObject.of("flowers", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> plants = ConfigObject.of("plants", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> trees = ConfigObject.of("trees", Configs.getListOf(), Configs.VALIDATOR.ID);
        }

        public static class SubMenu_DimBlacklist
        {
            public final String ID = "dimension_blacklist";
            public final String COMMENT = ".";

            /**
             * Only the global dimension list starts with entries, two ids in namespace:path form;
             * the per-category lists start empty.
             */
            public final ConfigObject<List<? extends String>> global = ConfigObject.of("global", Configs.getListOf("randomthings:spectre", "compactmachines:compactmachines"), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> clouds = ConfigObject.of("clouds", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> doodads = ConfigObject.of("doodads", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> flowers = ConfigObject.of("flowers", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> plants = ConfigObject.of("plants", Configs.getListOf(), Configs.VALIDATOR.ID);
            public final ConfigObject<List<? extends String>> trees = ConfigObject.of("trees", Configs.getListOf(), Configs.VALIDATOR.ID);
        }

        public static class SubMenu_Clouds
        {
            public final String ID = "clouds";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> generate_Light = ConfigObject.of("generate_light_clouds", true);
            public final ConfigObject<Boolean> generate_Dense = ConfigObject.of("generate_dense_clouds", true);
            public final ConfigObject<Boolean> generate_Storm = ConfigObject.of("generate_storm_clouds", true);
        }

        public static class SubMenu_Doodads
        {
            public final String ID = "doodads";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> generate_Stick = ConfigObject.of("generate_stick", true);
            public final ConfigObject<Boolean> generate_Stone = ConfigObject.of("generate_stone", true);
            public final ConfigObject<Boolean> generate_Bone = ConfigObject.of("generate_bone", true);
            public final ConfigObject<Boolean> generate_Endimium = ConfigObject.of("generate_endimium", true);
            public final ConfigObject<Boolean> generate_Burnium = ConfigObject.of("generate_burnium", true);
        }

        public static class SubMenu_Flowers
        {
            public final String ID = "flowers";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> perBiomeFlowers = ConfigObject.of("per_biome_flowers", true);
        }

        public static class SubMenu_Plants
        {
            public final String ID = "plants";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> generate_Pineapple = ConfigObject.of("generate_pineapple", true);
            public final ConfigObject<Boolean> generate_CactusPear = ConfigObject.of("generate_cactus", true);
        }

        public static class SubMenu_Trees
        {
            public final String ID = "trees";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> generate_Apple = ConfigObject.of("generate_apple", true);
            public final ConfigObject<Boolean> generate_Cherry = ConfigObject.of("generate_cherry", true);
            public final ConfigObject<Boolean> generate_Orange = ConfigObject.of("generate_orange", true);
            public final ConfigObject<Boolean> generate_Pear = ConfigObject.of("generate_pear", true);
            public final ConfigObject<Boolean> generate_Peach = ConfigObject.of("generate_peach", true);
            public final ConfigObject<Boolean> generate_Mango = ConfigObject.of("generate_mango", true);
            public final ConfigObject<Boolean> generate_Lemon = ConfigObject.of("generate_lemon", true);
            public final ConfigObject<Boolean> generate_Plum = ConfigObject.of("generate_plum", true);
            public final ConfigObject<Boolean> generate_Coconut = ConfigObject.of("generate_coconut", true);
            public final ConfigObject<Boolean> generate_Banana = ConfigObject.of("generate_banana", true);
            public final ConfigObject<Boolean> generate_Mulberry = ConfigObject.of("generate_mulberry", true);
        }

        public static class SubMenu_Structures
        {
            public final String ID = "structures";
            public final String COMMENT = ".";

            public final ConfigObject<Boolean> generateDesert = ConfigObject.of("desert_village", true);
            public final ConfigObject<Boolean> generatePlains = ConfigObject.of("plains_village", true);
            public final ConfigObject<Boolean> generateSavanna = ConfigObject.of("savanna_village", true);
            public final ConfigObject<Boolean> generateSnowy = ConfigObject.of("snowy_village", true);
            public final ConfigObject<Boolean> generateTaiga = ConfigObject.of("taiga_village", true);
            public final ConfigObject<Boolean> generateOutpost = ConfigObject.of("pillager_outpost", true);
        }
    }

    public static class Menu_Integration
    {
        public final String ID = "integration";
        public final String COMMENT = "Control which mod integrations are enabled";

        public final ConfigObject<Boolean> enableCurios = ConfigObject.of("curios_trinkets", true);
        public final ConfigObject<Boolean> enableForgeEnergy = ConfigObject.of("forge_energy", true);
        public final ConfigObject<Boolean> enableMekanismJoules = ConfigObject.of("mekanism_joules", true);
        public final ConfigObject<Boolean> enableVanillaRepair = ConfigObject.of("vanilla_repair", true);
    }

    // Copies the varargs into a new ArrayList, so each default is a separate resizable list rather
    // than the fixed-size view that Arrays.asList returns; with no arguments the result is an
    // empty list.
    private static List<String> getListOf(String... values)
    {
        return new ArrayList<String>(Arrays.asList(values));
    }

    // The patterns are public and static. The four predicates are private instance fields, reached
    // here through the VALIDATOR instance.
    public static class Validators
    {
        /**
         * An atomic group matches the literal mod| prefix, then group 1 takes lowercase letters,
         * digits, _, . or -; mod|minecraft matches, while mod| alone or mod|Foo does not.
         */
        public static final Pattern PATTERN_MOD = Pattern.compile("(?>mod\\|)([a-z0-9_.-]+)");
        /**
         * An optional tag| prefix is followed by group 1, the namespace:path id, whose path may
         * contain '/'. Group 2 is an optional count after #, either n or n-m. Example:
         * tag|c:dusts/burnium#1-4 gives group 1 c:dusts/burnium and group 2 1-4.
         */
        public static final Pattern PATTERN_ITEM = Pattern.compile("(?>tag\\|)?((?>[a-z0-9_.-]+):(?>[a-z0-9\\/_.-]+))(?>#(\\d+(?>-\\d+)?))?");
        /**
         * Three bracketed fields joined by ';': effect[namespace:path], time[n or n-m] and level[n
         * or n-m]. For example, effect[minecraft:speed];time[200-400];level[0-1] matches.
         */
        public static final Pattern PATTERN_EFFECT = Pattern.compile("effect\\[((?>[a-z0-9_.-]+):(?>[a-z0-9\\/_.-]+))\\];time\\[(\\d+(?>-\\d+)?)\\];level\\[(\\d+(?>-\\d+)?)\\]");

        /**
         * A string starting with mod| must match PATTERN_MOD. Any other non-empty string needs
         * PATTERN_ITEM found in it and a '#' somewhere in it. So tag|c:dusts#1 passes, while
         * tag|c:dusts fails here although BLACKLIST accepts it. Null, empty and non-String values
         * are rejected.
         */
        private final Predicate<Object> WHITELIST = o ->
        {
            if (o instanceof String s && !Strings.isNullOrEmpty(s))
            {
                // find() needs a match only somewhere in s, not across the whole string.
                if (s.startsWith("mod|")) return PATTERN_MOD.matcher(s).find();
                final Matcher matcher = PATTERN_ITEM.matcher(s);
                return matcher.find() && s.contains("#");
            }
            return false;
        };
        /**
         * Same as WHITELIST but without the '#' requirement, so a count is optional.
         */
        private final Predicate<Object> BLACKLIST = o ->
        {
            if (o instanceof String s && !Strings.isNullOrEmpty(s))
            {
                if (s.startsWith("mod|")) return PATTERN_MOD.matcher(s).find();
                final Matcher matcher = PATTERN_ITEM.matcher(s);
                return matcher.find();
            }
            return false;
        };
        /**
         * Accepts a string that splits into exactly two parts on ':'. String.split drops trailing
         * empty parts, so minecraft: gives one part and fails. a:b:c gives three parts and also
         * fails.
         */
        private final Predicate<Object> ID = o ->
        {
            if (o instanceof String s && !Strings.isNullOrEmpty(s)) return s.split(":").length == 2;
            return false;
        };
        private final Predicate<Object> EFFECT = o ->
        {
            if (o instanceof String s && !Strings.isNullOrEmpty(s)) return PATTERN_EFFECT.matcher(s).find();
            return false;
        };
    }

    // Applies common settings after a load. The trickster bloom list and colorizer mappings are
    // rebuilt at once from current values, and PlantFunctions reloads. BlockDoodad and
    // TaskFlowerPotUpdate only have their REBUILD flags raised here.
    public static void processCommon()
    {
        BlueFlowerHandler.INSTANCE.buildList(GENERAL.listTricksterBloomEffects.get());
        PlantFunctions.load();
        BlockDoodad.REBUILD_DUST_LIST = true;
        TaskFlowerPotUpdate.REBUILD_GARDNER_LIST = true;
        ItemColorizer.buildClassLookUpMap(TWEAKS.colorizerClassMappings.get());
    }

    // Empties the override map first so names dropped from the config no longer apply; while
    // CAN_PROCESS_TAGS is false, the map stays empty until processTagLists runs.
    public static void processClient()
    {
        TileEntityFlowerPot.FLOWERPOT_RENDER_OVERRIDES.clear();
        if (CAN_PROCESS_TAGS) processTagLists();
    }

    // Public, mutable and initially false; processClient reads it on every call.
    public static boolean CAN_PROCESS_TAGS = false;

    // Unlike processClient, this does not clear the map first, so existing entries remain unless a
    // listed name overwrites them. The method reference is returned from a lambda passed to
    // SideExecutor.runOnClient.
    public static void processTagLists()
    {
        SideExecutor.runOnClient(() -> Configs::processTagListsClient);
    }

    // A later put overwrites an earlier one for the same key. A name listed in both
    // force_tall_render and force_bulb_render ends with BULB, so reordering these calls changes
    // which style wins.
    private static void processTagListsClient()
    {
        processRenderList(TileEntityFlowerPot.RenderStyle.CROSS_SINGLE, FLOWERPOTS.forceSingleCrossRender.get());
        processRenderList(TileEntityFlowerPot.RenderStyle.CROSS_MULTI, FLOWERPOTS.forceMultiCrossRender.get());
        processRenderList(TileEntityFlowerPot.RenderStyle.BLOCK, FLOWERPOTS.forceBlockRender.get());
        processRenderList(TileEntityFlowerPot.RenderStyle.PANE, FLOWERPOTS.forcePaneRender.get());
        processRenderList(TileEntityFlowerPot.RenderStyle.TALL, FLOWERPOTS.forceTallRender.get());
        processRenderList(TileEntityFlowerPot.RenderStyle.BULB, FLOWERPOTS.forceBulbRender.get());
    }

    // Each non-empty name with a tag| prefix has that prefix stripped, and every item in the item
    // tag is stored under its registry key. Any other name is stored exactly as written, with no
    // lowercasing or lookup.
    private static void processRenderList(TileEntityFlowerPot.RenderStyle style, List<? extends String> names)
    {
        for (String name : names)
        {
            if (!Strings.isNullOrEmpty(name))
            {
                if (name.toLowerCase().startsWith("tag|"))
                {
                    // substring(4) keeps the rest in its original case, so only the prefix test
                    // ignores case; TAG|c:flowers becomes c:flowers.
                    name = name.substring(4);
                    TagHelper.ITEMS.getCollection(name).forEach(i ->
                    {
                        // Null items, and items for which the registry returns no key, are skipped
                        // instead of stored.
                        if (i != null)
                        {
                            ResourceLocation r = BuiltInRegistries.ITEM.getKey(i);
                            if (r != null) TileEntityFlowerPot.FLOWERPOT_RENDER_OVERRIDES.put(r.toString(), style);
                        }
                    });
                }
                else TileEntityFlowerPot.FLOWERPOT_RENDER_OVERRIDES.put(name, style);
            }
        }
    }
}
