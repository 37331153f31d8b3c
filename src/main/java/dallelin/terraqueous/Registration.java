/*
 * Creates one deferred register per registry under the mod id, attaches each to the mod bus, then
 * binds every Roster entry to a holder by name through wrap. Entries are found by reflection on
 * the Roster's public static fields, so a misspelt pattern fails while the constructor runs. The
 * suppliers given to wrap do not run then; they run when the loader fills each registry, which
 * lets a block entity or item supplier call get on blocks that are registered by that time. The
 * static block creates the wood and block set types first, and the two listeners read bound
 * entries later through get and holder.
 */
package dallelin.terraqueous;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.core.common.setup.RosterObject;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.machines.CapabilityStormForge;
import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.*;
import dallelin.terraqueous.common.component.ColorizerPresets;
import dallelin.terraqueous.common.crafting.CloudStaffOutputRecipe;
import dallelin.terraqueous.common.component.DoorStyle;
import dallelin.terraqueous.common.component.HarvestMode;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.component.StaffMode;
import dallelin.terraqueous.common.entity.EntityBoat;
import dallelin.terraqueous.common.entity.EntityChestBoat;
import dallelin.terraqueous.common.entity.EntityCoconut;
import dallelin.terraqueous.common.inventory.ContainerProviders;
import dallelin.terraqueous.common.item.*;
import dallelin.terraqueous.common.loot.GlassShardLootHandler;
import dallelin.terraqueous.common.loot.MultiToolLootHandler;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;
import dallelin.terraqueous.common.misc.InfiniteTank;
import dallelin.terraqueous.common.potion.EffectDeathFruitAddiction;
import dallelin.terraqueous.common.potion.EffectDisplacement;
import dallelin.terraqueous.common.potion.EffectFirewater;
import dallelin.terraqueous.common.tileentity.*;

/**
 * Attaches the mod's deferred registers to the mod bus and says what each Roster entry is made
 * of. Ids are the Roster's; classes and properties follow the older Register, with the main
 * version's classes in place of the older ones.
 */
public class Registration
{
	/**
	 * The block set and wood types of each tree and each cloud, made once: doors, trapdoors,
	 * buttons and plates take the set, signs the wood type.
	 */
	static final Map<PlantAPI.TreeType, WoodType> TREE_WOOD = new EnumMap<>(PlantAPI.TreeType.class);
	/**
	 * Keyed by cloud type, the way TREE_WOOD is keyed by tree type. The static block below puts an
	 * entry in both maps for every enum constant before any method here runs, so the lookups in
	 * blocks and tree always find a value.
	 */
	static final Map<CloudAPI.CloudType, WoodType> CLOUD_WOOD = new EnumMap<>(CloudAPI.CloudType.class);

	/**
	 * Runs once, when the class is first loaded. Each wood type and its block set share one name:
	 * IDSTRING applied to the tree's toString, or to the cloud's toString followed by "_cloud".
	 * WoodType.register hands back the type it registers, so the maps hold the registered
	 * instances.
	 */
	static
	{
		for (PlantAPI.TreeType tree : PlantAPI.TreeType.values())
			TREE_WOOD.put(tree, WoodType.register(new WoodType(Terraqueous.IDSTRING.apply(tree.toString()), BlockSetType.register(new BlockSetType(Terraqueous.IDSTRING.apply(tree.toString()))))));
		for (CloudAPI.CloudType cloud : CloudAPI.CloudType.values())
			CLOUD_WOOD.put(cloud, WoodType.register(new WoodType(Terraqueous.IDSTRING.apply(cloud + "_cloud"), BlockSetType.register(new BlockSetType(Terraqueous.IDSTRING.apply(cloud + "_cloud"))))));
	}

	/**
	 * Each create call attaches its register to the bus at once. Later work relies on the
	 * registers being filled in the loader's own order, so a supplier may only call get on entries
	 * of a registry that is filled before its own, such as blocks read by items and block entity
	 * types.
	 */
	public Registration(final IEventBus eventBus)
	{
		// Armor materials are attached by their own class, before any Roster entry is bound.
		ArmorMaterials.register(eventBus);
		blocks(create(BuiltInRegistries.BLOCK, eventBus));
		items(create(BuiltInRegistries.ITEM, eventBus));
		tiles(create(BuiltInRegistries.BLOCK_ENTITY_TYPE, eventBus));
		containers(create(BuiltInRegistries.MENU, eventBus));
		entities(create(BuiltInRegistries.ENTITY_TYPE, eventBus));
		effects(create(BuiltInRegistries.MOB_EFFECT, eventBus));
		potions(create(BuiltInRegistries.POTION, eventBus));
		attributes(create(BuiltInRegistries.ATTRIBUTE, eventBus));
		// The only recipe serializer is wrapped here directly rather than in a group method. Its
		// recipes are built through the CloudStaffOutputRecipe constructor reference.
		wrap(create(BuiltInRegistries.RECIPE_SERIALIZER, eventBus), Roster.RecipeSerializers.CLOUD_STAFF_OUTPUT, () -> new SimpleCraftingRecipeSerializer<>(CloudStaffOutputRecipe::new));
		dataComponents(create(BuiltInRegistries.DATA_COMPONENT_TYPE, eventBus));
		sounds(create(BuiltInRegistries.SOUND_EVENT, eventBus));
		// Both registers go to villagers together because the profession matches its workstation
		// by the POI type's resource key, which villagers builds from the same Roster id.
		villagers(create(BuiltInRegistries.POINT_OF_INTEREST_TYPE, eventBus), create(BuiltInRegistries.VILLAGER_PROFESSION, eventBus));
		// The loot modifier codecs go into NeoForge's own registry rather than a built-in one, and
		// villagers aside, lootModifiers is the only group that registers ids without the Roster.
		lootModifiers(create(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, eventBus));
		CreativeTabs.init(eventBus);
		// Both listeners read entries through get or holder. RosterObject throws
		// IllegalStateException when an entry was never wrapped, so every entry they use must be
		// bound above.
		eventBus.addListener(Registration::registerCapabilities);
		eventBus.addListener(Registration::addPlayerAttributes);
	}

	/**
	 * Attaching the register right after making it is what has the loader call its suppliers
	 * during that registry's event. The register is returned so that the group methods can wrap
	 * entries into it.
	 */
	private static <T> DeferredRegister<T> create(final Registry<T> registry, final IEventBus eventBus)
	{
		final DeferredRegister<T> register = DeferredRegister.create(registry, Terraqueous.MOD_ID);
		register.register(eventBus);
		return register;
	}

	/**
	 * The id comes from the entry itself, so the Roster alone decides names. The supplier is not
	 * called here. R may be a subtype of the register's T: an entry typed as a particular block
	 * entity type can go into the register of all block entity types.
	 */
	private static <T, R extends T> void wrap(final DeferredRegister<T> reg, final RosterObject<R> object, final Supplier<R> supplier)
	{
		object.wrap(id -> reg.register(id, supplier));
	}

	/**
	 * The roster entry of a group named after a tree, cloud or dye, e.g. APPLE_LOG for "%s_LOG"
	 * and APPLE. The Roster names these entries the way the older Register built their ids.
	 */
	static <T> RosterObject<T> entry(final Class<?> group, final String pattern, final Enum<?> type)
	{
		// The pattern is filled with the enum constant's name(), not its toString(). For example,
		// a tree constant APPLE with "STRIPPED_%s_LOG" gives STRIPPED_APPLE_LOG, and
		// DyeColor.WHITE with "%s_CONCRETE_EDGE" gives WHITE_CONCRETE_EDGE.
		return entry(group, String.format(pattern, type.name()));
	}

	@SuppressWarnings("unchecked")
	static <T> RosterObject<T> entry(final Class<?> group, final String name)
	{
		try
		{
			// getField finds public fields only. The cast checks that the value is a RosterObject,
			// but not its type argument; the caller's T is assumed.
			return (RosterObject<T>) group.getField(name).get(null);
		}
		catch (ReflectiveOperationException e)
		{
			// NoSuchFieldException for a name the Roster lacks is a ReflectiveOperationException.
			// It surfaces here, while the constructor runs, with the name in the message.
			throw new IllegalStateException("The Roster has no entry " + name, e);
		}
	}

	private static void blocks(final DeferredRegister<Block> reg)
	{
		// For each cloud, the sign and hanging sign entries are looked up before the loop body
		// wraps them, because their wall forms are built from suppliers of the standing forms.
		for (final CloudAPI.CloudType cloud : CloudAPI.CloudType.values())
		{
			// The fence gate takes the whole wood type; the door takes only its block set.
			final WoodType wood = CLOUD_WOOD.get(cloud);
			final RosterObject<Block> sign = entry(Roster.Blocks.class, "%s_CLOUD_SIGN", cloud);
			final RosterObject<Block> hangingSign = entry(Roster.Blocks.class, "%s_CLOUD_HANGING_SIGN", cloud);
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD", cloud), () -> new BlockCloud(cloud));
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD_EDGE", cloud), () -> new BlockCloudEdge(cloud));
			// The cloud fence is given only the cloud's colour; it needs no wood type.
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD_FENCE", cloud), () -> new BlockFence.Cloud(cloud.getColor()));
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD_FENCE_GATE", cloud), () -> new BlockFenceGate.Cloud(cloud.getColor(), wood));
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD_DOOR", cloud), () -> new BlockCloudDoor(cloud, wood.setType()));
			wrap(reg, sign, () -> new BlockCloudSignPost(cloud, wood));
			// sign::get is a supplier, so the wall sign asks for its standing sign when it needs
			// it rather than when this block is built.
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD_WALL_SIGN", cloud), () -> new BlockSignWall(sign::get, wood));
			wrap(reg, hangingSign, () -> new BlockCloudSignHanging(cloud, wood));
			wrap(reg, entry(Roster.Blocks.class, "%s_CLOUD_WALL_HANGING_SIGN", cloud), () -> new BlockCloudSignHangingWall(hangingSign::get, wood));
		}
		// The two vapours share the cloud preset properties and differ only in light: glow vapour
		// emits 15 in every state.
		wrap(reg, Roster.Blocks.WATER_VAPOR, () -> new BlockRGBCloud(CloudPresets.properties().noOcclusion(), false));
		wrap(reg, Roster.Blocks.GLOW_VAPOR, () -> new BlockRGBCloud(CloudPresets.properties().lightLevel(state -> 15).noOcclusion(), false));
		// The vapour lantern passes 14, the same value the paper lantern passes further down.
		wrap(reg, Roster.Blocks.VAPOR_LANTERN, () -> new BlockCloudLantern(14));
		// The four cloud crafters and the two plain ones each pass their EnumCrafter constant. The
		// benches use the crafting classes; the furnaces use the furnace classes.
		wrap(reg, Roster.Blocks.CLOUD_CRAFTBENCH, () -> new BlockCloudCrafting(EnumCrafter.CLOUD_CRAFTBENCH));
		wrap(reg, Roster.Blocks.CLOUD_CRAFTFURNACE, () -> new BlockCloudFurnace(EnumCrafter.CLOUD_CRAFTFURNACE));
		wrap(reg, Roster.Blocks.CLOUD_FURNACE, () -> new BlockCloudFurnace(EnumCrafter.CLOUD_FURNACE));
		wrap(reg, Roster.Blocks.CLOUD_WORKBENCH, () -> new BlockCloudCrafting(EnumCrafter.CLOUD_WORKBENCH));
		wrap(reg, Roster.Blocks.CRAFTBENCH, () -> new BlockCrafting(EnumCrafter.CRAFTBENCH));
		wrap(reg, Roster.Blocks.CRAFTFURNACE, () -> new BlockFurnace(EnumCrafter.CRAFTFURNACE));
		wrap(reg, Roster.Blocks.ENDER_TABLE, BlockEnderTable::new);
		wrap(reg, Roster.Blocks.STORMFORGE, BlockStormForge::new);
		wrap(reg, Roster.Blocks.DOODAD_BONE, () -> new BlockDoodad(BlockDoodad.EnumType.BONE));
		wrap(reg, Roster.Blocks.DOODAD_BRANCH, () -> new BlockDoodad(BlockDoodad.EnumType.BRANCH));
		wrap(reg, Roster.Blocks.DOODAD_BURNIUM, () -> new BlockDoodad(BlockDoodad.EnumType.BURNIUM));
		wrap(reg, Roster.Blocks.DOODAD_ENDIMIUM, () -> new BlockDoodad(BlockDoodad.EnumType.ENDIMIUM));
		wrap(reg, Roster.Blocks.DOODAD_GLASSSHARDS, () -> new BlockDoodad(BlockDoodad.EnumType.GLASSSHARDS));
		wrap(reg, Roster.Blocks.DOODAD_REDSANDSTONE, () -> new BlockDoodad(BlockDoodad.EnumType.REDSANDSTONE));
		wrap(reg, Roster.Blocks.DOODAD_SANDSTONE, () -> new BlockDoodad(BlockDoodad.EnumType.SANDSTONE));
		wrap(reg, Roster.Blocks.DOODAD_STONE, () -> new BlockDoodad(BlockDoodad.EnumType.STONE));
		// The flowers are registered here, each followed by its potted form; see flowers.
		flowers(reg);
		// The three pot sizes pass 0, 1 and 2, in order from small to large.
		wrap(reg, Roster.Blocks.SMALL_FLOWERPOT, () -> new BlockFlowerPot(0));
		wrap(reg, Roster.Blocks.MEDIUM_FLOWERPOT, () -> new BlockFlowerPot(1));
		wrap(reg, Roster.Blocks.LARGE_FLOWERPOT, () -> new BlockFlowerPot(2));
		wrap(reg, Roster.Blocks.PLANTER, BlockPlanter::new);
		// The farm planter is given an identity function, so its properties pass through
		// unchanged.
		wrap(reg, Roster.Blocks.PLANTER_FARM, () -> new BlockPlanterFarm(properties -> properties));
		wrap(reg, Roster.Blocks.PICKET_FENCE, BlockPicketFence::new);
		wrap(reg, Roster.Blocks.DRYING_HAY, BlockDryingHay::new);
		// Loose hay and the hay block share hay(); thresh instead copies the vanilla hay block and
		// lowers its strength to 0.1.
		wrap(reg, Roster.Blocks.LOOSE_HAY, () -> new BlockPile(hay(), true));
		wrap(reg, Roster.Blocks.THRESH, () -> new CarpetBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK).strength(0.1F)));
		wrap(reg, Roster.Blocks.HAY_BLOCK, () -> new Block(hay()));
		wrap(reg, Roster.Blocks.BURNIUM_ORE, BlockBurniumOre::new);
		wrap(reg, Roster.Blocks.BURNIUM_BLOCK, BlockBurnium::new);
		// The smooth, mitred and bevelled burnium blocks are the same class as the plain block and
		// differ only by id.
		wrap(reg, Roster.Blocks.SMOOTH_BURNIUM_BLOCK, BlockBurnium::new);
		wrap(reg, Roster.Blocks.MITRED_BURNIUM_BLOCK, BlockBurnium::new);
		wrap(reg, Roster.Blocks.BEVELED_BURNIUM_BLOCK, BlockBurnium::new);
		// Only the endimium ore passes true; the four endimium blocks pass false.
		wrap(reg, Roster.Blocks.ENDIMIUM_ORE, () -> new BlockEndimium(true));
		wrap(reg, Roster.Blocks.ENDIMIUM_BLOCK, () -> new BlockEndimium(false));
		wrap(reg, Roster.Blocks.SMOOTH_ENDIMIUM_BLOCK, () -> new BlockEndimium(false));
		wrap(reg, Roster.Blocks.MITRED_ENDIMIUM_BLOCK, () -> new BlockEndimium(false));
		wrap(reg, Roster.Blocks.BEVELED_ENDIMIUM_BLOCK, () -> new BlockEndimium(false));
		wrap(reg, Roster.Blocks.PERGOLA_GATE, BlockPergolaGate::new);
		wrap(reg, Roster.Blocks.PERGOLA_ROOF, BlockPergolaRoof::new);
		wrap(reg, Roster.Blocks.PERGOLA_WALL, BlockPergolaWall::new);
		wrap(reg, Roster.Blocks.GRASS, BlockTallGrass::new);
		wrap(reg, Roster.Blocks.PINEAPPLE, BlockPineapple::new);
		wrap(reg, Roster.Blocks.CACTUS, BlockCactus::new);
		wrap(reg, Roster.Blocks.GRAPEVINE, () -> new BlockVine(PlantAPI.PlantType.GRAPEVINE));
		wrap(reg, Roster.Blocks.LIFEVINE, () -> new BlockVine(PlantAPI.PlantType.LIFEVINE));
		wrap(reg, Roster.Blocks.DEATHVINE, () -> new BlockVine(PlantAPI.PlantType.DEATHVINE));
		// Each tree gets its full set of blocks, in enum order; see tree.
		for (final PlantAPI.TreeType tree : PlantAPI.TreeType.values()) tree(reg, tree);
		wrap(reg, Roster.Blocks.PAPER_BLOCK, () -> new BlockRGB(paper(1.5F, 1.0F)));
		wrap(reg, Roster.Blocks.GLOW_PAPER, () -> new BlockRGB(paper(2.5F, 2.0F).lightLevel(state -> 15)));
		wrap(reg, Roster.Blocks.PAPER_LANTERN, () -> new BlockPaperLantern(14));
		// There is one concrete edge block per dye colour, with its map colour taken from the dye.
		for (final DyeColor color : DyeColor.values())
			wrap(reg, entry(Roster.Blocks.class, "%s_CONCRETE_EDGE", color), () -> new BlockEdge(color.getMapColor()));
	}

	/**
	 * Each call builds a new properties object, so changes made by a caller never reach another
	 * block.
	 */
	private static BlockBehaviour.Properties hay()
	{
		return BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_YELLOW).strength(0.6F).sound(SoundType.GRASS);
	}

	/**
	 * For example, paper(1.5F, 1.0F) gives hardness 1.5 and blast resistance 1.0. Glow paper uses
	 * 2.5 and 2.0 and adds light.
	 */
	private static BlockBehaviour.Properties paper(float hardness, float resistance)
	{
		return BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(hardness, resistance).sound(Roster.Sounds.TYPE_PAPER);
	}

	/**
	 * Each flower, with the potted flower that holds it. The stew effect and seconds are the older
	 * Register's; the four flowers it did not have take BlockFlowers' own default.
	 */
	private static void flowers(final DeferredRegister<Block> reg)
	{
		// The trickster bloom is built from a handler object. Every other flower passes an effect
		// and a number of seconds.
		flower(reg, Roster.Blocks.FLOWER_TRICKSTER_BLOOM, Roster.Blocks.POTTED_TRICKSTER_BLOOM, () -> new BlockFlowers(BlueFlowerHandler.INSTANCE));
		flower(reg, Roster.Blocks.FLOWER_BLACK_ROSE, Roster.Blocks.POTTED_BLACK_ROSE, () -> new BlockFlowers(MobEffects.NIGHT_VISION, 5));
		flower(reg, Roster.Blocks.FLOWER_CARNATION, Roster.Blocks.POTTED_CARNATION, () -> new BlockFlowers(MobEffects.REGENERATION, 8));
		flower(reg, Roster.Blocks.FLOWER_FERN, Roster.Blocks.POTTED_FERN, () -> new BlockFlowers(MobEffects.DAMAGE_BOOST, 6));
		flower(reg, Roster.Blocks.FLOWER_BURDOCK, Roster.Blocks.POTTED_BURDOCK, () -> new BlockFlowers(MobEffects.BLINDNESS, 8));
		flower(reg, Roster.Blocks.FLOWER_LAVENDER, Roster.Blocks.POTTED_LAVENDER, () -> new BlockFlowers(MobEffects.HEALTH_BOOST, 4));
		flower(reg, Roster.Blocks.FLOWER_LEICHTLINII, Roster.Blocks.POTTED_LEICHTLINII, () -> new BlockFlowers(MobEffects.MOVEMENT_SLOWDOWN, 4));
		flower(reg, Roster.Blocks.FLOWER_GHOST_PLANT, Roster.Blocks.POTTED_GHOST_PLANT, () -> new BlockFlowers(MobEffects.INVISIBILITY, 7));
		flower(reg, Roster.Blocks.FLOWER_GRAY_GHOST, Roster.Blocks.POTTED_GRAY_GHOST, () -> new BlockFlowers(MobEffects.GLOWING, 7));
		flower(reg, Roster.Blocks.FLOWER_ROSE, Roster.Blocks.POTTED_ROSE, () -> new BlockFlowers(MobEffects.FIRE_RESISTANCE, 4));
		flower(reg, Roster.Blocks.FLOWER_DAFFODIL, Roster.Blocks.POTTED_DAFFODIL, () -> new BlockFlowers(MobEffects.SATURATION, 7));
		flower(reg, Roster.Blocks.FLOWER_BLUEBELL, Roster.Blocks.POTTED_BLUEBELL, () -> new BlockFlowers(MobEffects.WATER_BREATHING, 6));
		flower(reg, Roster.Blocks.FLOWER_PRIMROSE, Roster.Blocks.POTTED_PRIMROSE, () -> new BlockFlowers(MobEffects.MOVEMENT_SPEED, 6));
		flower(reg, Roster.Blocks.FLOWER_MARIGOLD, Roster.Blocks.POTTED_MARIGOLD, () -> new BlockFlowers(MobEffects.SLOW_FALLING, 8));
		flower(reg, Roster.Blocks.FLOWER_BLACK_PANSY, Roster.Blocks.POTTED_BLACK_PANSY, () -> new BlockFlowers(MobEffects.WEAKNESS, 4));
		// Lime hydrangea, calla lily and trillium pass the same effect and seconds as the black
		// pansy above them.
		flower(reg, Roster.Blocks.FLOWER_LIME_HYDRANGEA, Roster.Blocks.POTTED_LIME_HYDRANGEA, () -> new BlockFlowers(MobEffects.WEAKNESS, 4));
		flower(reg, Roster.Blocks.FLOWER_CALLA_LILY, Roster.Blocks.POTTED_CALLA_LILY, () -> new BlockFlowers(MobEffects.WEAKNESS, 4));
		flower(reg, Roster.Blocks.FLOWER_TRILLIUM, Roster.Blocks.POTTED_TRILLIUM, () -> new BlockFlowers(MobEffects.WEAKNESS, 4));
	}

	/**
	 * The flower is wrapped before its pot. The pot's supplier reads flower.get() when it builds
	 * the pot, so it relies on the flower already being registered.
	 */
	private static void flower(final DeferredRegister<Block> reg, final RosterObject<Block> flower, final RosterObject<Block> potted, final Supplier<Block> supplier)
	{
		wrap(reg, flower, supplier);
		wrap(reg, potted, () -> potted(flower));
	}

	/**
	 * The new pot turns back into the vanilla empty pot, and it shows the given plant. addPlant on
	 * the vanilla pot then maps the plant's registry key to this pot, which is how the vanilla pot
	 * finds the filled pot for the plant. plant.get() throws if the plant's entry was never
	 * wrapped.
	 */
	private static FlowerPotBlock potted(final RosterObject<Block> plant)
	{
		// Blocks.FLOWER_POT is declared as a plain Block, so it is cast to reach the flower pot's
		// methods.
		final FlowerPotBlock pot = new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, plant, BlockBehaviour.Properties.ofFullCopy(Blocks.FLOWER_POT));
		((FlowerPotBlock) Blocks.FLOWER_POT).addPlant(BuiltInRegistries.BLOCK.getKey(plant.get()), () -> pot);
		return pot;
	}

	/**
	 * The sapling, planks, sign and hanging sign entries are looked up first because later entries
	 * refer to them. Those are the potted sapling, the stairs and the two wall signs.
	 */
	private static void tree(final DeferredRegister<Block> reg, final PlantAPI.TreeType tree)
	{
		final WoodType wood = TREE_WOOD.get(tree);
		final RosterObject<Block> sapling = entry(Roster.Blocks.class, "%s_SAPLING", tree);
		final RosterObject<Block> planks = entry(Roster.Blocks.class, "%s_PLANKS", tree);
		final RosterObject<Block> sign = entry(Roster.Blocks.class, "%s_SIGN", tree);
		final RosterObject<Block> hangingSign = entry(Roster.Blocks.class, "%s_HANGING_SIGN", tree);
		wrap(reg, sapling, () -> new BlockSapling(tree));
		// The potted sapling uses the same potted helper as the flowers, so the vanilla pot learns
		// of it as well.
		wrap(reg, entry(Roster.Blocks.class, "POTTED_%s_SAPLING", tree), () -> potted(sapling));
		// Banana and coconut have their own leaf classes; every other tree uses BlockLeaves.
		wrap(reg, entry(Roster.Blocks.class, "%s_LEAVES", tree), () -> switch (tree)
		{
			case BANANA -> new BlockLeavesBanana(tree);
			case COCONUT -> new BlockLeavesCoconut(tree);
			default -> new BlockLeaves(tree);
		});
		// In the four trunk forms, the first flag is true only for the unstripped forms and the
		// second only for the _WOOD forms. The log passes (true, false), the stripped log (false,
		// false), the wood (true, true) and the stripped wood (false, true).
		wrap(reg, entry(Roster.Blocks.class, "%s_LOG", tree), () -> new BlockTrunk(tree, true, false));
		wrap(reg, entry(Roster.Blocks.class, "STRIPPED_%s_LOG", tree), () -> new BlockTrunk(tree, false, false));
		wrap(reg, entry(Roster.Blocks.class, "%s_WOOD", tree), () -> new BlockTrunk(tree, true, true));
		wrap(reg, entry(Roster.Blocks.class, "STRIPPED_%s_WOOD", tree), () -> new BlockTrunk(tree, false, true));
		wrap(reg, planks, () -> new BlockPlanks(tree));
		// The stairs get the planks as a supplier, for the same reason the wall signs get their
		// standing sign as one.
		wrap(reg, entry(Roster.Blocks.class, "%s_STAIRS", tree), () -> new BlockStairs(tree, planks::get));
		wrap(reg, entry(Roster.Blocks.class, "%s_SLAB", tree), () -> new BlockSlab(tree));
		wrap(reg, entry(Roster.Blocks.class, "%s_FENCE", tree), () -> new BlockFence.Wood(tree.getWoodColor()));
		wrap(reg, entry(Roster.Blocks.class, "%s_FENCE_GATE", tree), () -> new BlockFenceGate.Wood(tree.getWoodColor(), wood));
		// The trapdoor, door, pressure plate and button take the tree's block set; the fence gate
		// and signs take the whole wood type.
		wrap(reg, entry(Roster.Blocks.class, "%s_TRAPDOOR", tree), () -> new BlockTrapDoor(tree, wood.setType()));
		wrap(reg, entry(Roster.Blocks.class, "%s_DOOR", tree), () -> new BlockDoor(tree, wood.setType()));
		wrap(reg, sign, () -> new BlockSignPost(tree, wood));
		wrap(reg, entry(Roster.Blocks.class, "%s_WALL_SIGN", tree), () -> new BlockSignWall(sign::get, wood));
		wrap(reg, hangingSign, () -> new BlockSignHanging(tree, wood));
		wrap(reg, entry(Roster.Blocks.class, "%s_WALL_HANGING_SIGN", tree), () -> new BlockSignHangingWall(hangingSign::get, wood));
		// The plate copies the vanilla oak plate but takes the tree's wood colour as its map
		// colour.
		wrap(reg, entry(Roster.Blocks.class, "%s_PRESSURE_PLATE", tree), () -> new PressurePlateBlock(wood.setType(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PRESSURE_PLATE).mapColor(tree.getWoodColor())));
		// 30 is how many ticks the button stays pressed, the same value vanilla wooden buttons
		// use.
		wrap(reg, entry(Roster.Blocks.class, "%s_BUTTON", tree), () -> new ButtonBlock(wood.setType(), 30, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_BUTTON)));
		wrap(reg, entry(Roster.Blocks.class, "%s_CHEST", tree), () -> new BlockWoodenChest(tree));
		wrap(reg, entry(Roster.Blocks.class, "%s_TRAPPED_CHEST", tree), () -> new BlockStorage.TrappedChest(tree.getWoodColor()));
		wrap(reg, entry(Roster.Blocks.class, "%s_BARREL", tree), () -> new BlockWoodenBarrel(tree));
	}

	/**
	 * Each call builds new properties with the default stack size, so a caller's stacksTo or food
	 * never reaches another item.
	 */
	private static Item.Properties stackable()
	{
		return new Item.Properties();
	}

	private static Item.Properties unstackable()
	{
		// Items built from these properties stack to 1.
		return stackable().stacksTo(1);
	}

	/**
	 * Food with the hunger and saturation given, e.g. food(5, 0.3F) restores 5 hunger.
	 */
	private static Item.Properties food(int hunger, float saturation, boolean alwaysEdible)
	{
		// The builder turns the modifier into saturation as nutrition times modifier times 2. For
		// example, food(5, 0.3F) gives 5 hunger and 3.0 saturation, and food(2, 0.0F) gives none.
		FoodProperties.Builder food = new FoodProperties.Builder().nutrition(hunger).saturationModifier(saturation);
		// Always-edible food can be eaten even when the hunger bar is full.
		if (alwaysEdible) food.alwaysEdible();
		return stackable().food(food.build());
	}

	private static void blockItem(final DeferredRegister<Item> reg, final RosterObject<Item> item, final RosterObject<Block> block)
	{
		// block.get() runs inside the supplier, so the block is looked up when the item is
		// registered, not when blockItem is called.
		wrap(reg, item, () -> new BlockItem(block.get(), stackable()));
	}

	private static void items(final DeferredRegister<Item> reg)
	{
		for (final CloudAPI.CloudType cloud : CloudAPI.CloudType.values())
		{
			// These four kinds use the same field name in both Roster groups, so one pattern names
			// both the item and its block.
			for (String kind : new String[] { "%s_CLOUD", "%s_CLOUD_EDGE", "%s_CLOUD_FENCE", "%s_CLOUD_FENCE_GATE" })
				blockItem(reg, entry(Roster.Items.class, kind, cloud), entry(Roster.Blocks.class, kind, cloud));
			final RosterObject<Block> door = entry(Roster.Blocks.class, "%s_CLOUD_DOOR", cloud);
			wrap(reg, entry(Roster.Items.class, "%s_CLOUD_DOOR", cloud), () -> new ItemBlockDoor(door.get(), stackable()));
			final RosterObject<Block> sign = entry(Roster.Blocks.class, "%s_CLOUD_SIGN", cloud);
			final RosterObject<Block> wallSign = entry(Roster.Blocks.class, "%s_CLOUD_WALL_SIGN", cloud);
			// Signs stack to 16. SignItem takes its properties first, while HangingSignItem below
			// takes them last.
			wrap(reg, entry(Roster.Items.class, "%s_CLOUD_SIGN", cloud), () -> new SignItem(stackable().stacksTo(16), sign.get(), wallSign.get()));
			final RosterObject<Block> hangingSign = entry(Roster.Blocks.class, "%s_CLOUD_HANGING_SIGN", cloud);
			final RosterObject<Block> wallHangingSign = entry(Roster.Blocks.class, "%s_CLOUD_WALL_HANGING_SIGN", cloud);
			wrap(reg, entry(Roster.Items.class, "%s_CLOUD_HANGING_SIGN", cloud), () -> new HangingSignItem(hangingSign.get(), wallHangingSign.get(), stackable().stacksTo(16)));
		}
		// The vapours' items pass BLUE as their colour. The fence, pergola and paper items pass
		// WHITE, and the pots and planters pass BlockFlowerPot.BASE_COLOR.
		wrap(reg, Roster.Items.WATER_VAPOR, () -> new ItemBlockRGB(Roster.Blocks.WATER_VAPOR.get(), stackable(), DyeColor.BLUE));
		wrap(reg, Roster.Items.GLOW_VAPOR, () -> new ItemBlockRGB(Roster.Blocks.GLOW_VAPOR.get(), stackable(), DyeColor.BLUE));
		wrap(reg, Roster.Items.VAPOR_LANTERN, () -> new ItemBlockRGB(Roster.Blocks.VAPOR_LANTERN.get(), stackable(), DyeColor.BLUE));
		blockItem(reg, Roster.Items.CLOUD_CRAFTBENCH, Roster.Blocks.CLOUD_CRAFTBENCH);
		blockItem(reg, Roster.Items.CLOUD_CRAFTFURNACE, Roster.Blocks.CLOUD_CRAFTFURNACE);
		blockItem(reg, Roster.Items.CLOUD_FURNACE, Roster.Blocks.CLOUD_FURNACE);
		blockItem(reg, Roster.Items.CLOUD_WORKBENCH, Roster.Blocks.CLOUD_WORKBENCH);
		blockItem(reg, Roster.Items.CRAFTBENCH, Roster.Blocks.CRAFTBENCH);
		blockItem(reg, Roster.Items.CRAFTFURNACE, Roster.Blocks.CRAFTFURNACE);
		blockItem(reg, Roster.Items.ENDER_TABLE, Roster.Blocks.ENDER_TABLE);
		blockItem(reg, Roster.Items.DOODAD_BONE, Roster.Blocks.DOODAD_BONE);
		blockItem(reg, Roster.Items.DOODAD_BRANCH, Roster.Blocks.DOODAD_BRANCH);
		blockItem(reg, Roster.Items.DOODAD_BURNIUM, Roster.Blocks.DOODAD_BURNIUM);
		blockItem(reg, Roster.Items.DOODAD_ENDIMIUM, Roster.Blocks.DOODAD_ENDIMIUM);
		blockItem(reg, Roster.Items.DOODAD_GLASSSHARDS, Roster.Blocks.DOODAD_GLASSSHARDS);
		blockItem(reg, Roster.Items.DOODAD_REDSANDSTONE, Roster.Blocks.DOODAD_REDSANDSTONE);
		blockItem(reg, Roster.Items.DOODAD_SANDSTONE, Roster.Blocks.DOODAD_SANDSTONE);
		blockItem(reg, Roster.Items.DOODAD_STONE, Roster.Blocks.DOODAD_STONE);
		// This list must name the same flowers as the FLOWER_ entries in flowers(). A name that
		// the Roster lacks fails in entry.
		for (String flower : new String[] { "TRICKSTER_BLOOM", "BLACK_ROSE", "CARNATION", "FERN", "BURDOCK", "LAVENDER", "LEICHTLINII", "GHOST_PLANT", "GRAY_GHOST", "ROSE", "DAFFODIL",
				"BLUEBELL", "PRIMROSE", "MARIGOLD", "BLACK_PANSY", "LIME_HYDRANGEA", "CALLA_LILY", "TRILLIUM" })
		{
			final RosterObject<Block> block = entry(Roster.Blocks.class, "FLOWER_" + flower);
			// The explicit <Item> fixes the entry's type as RosterObject<Item> for wrap.
			wrap(reg, Registration.<Item>entry(Roster.Items.class, "FLOWER_" + flower), () -> new ItemBlockFlowers(block.get(), stackable()));
		}
		wrap(reg, Roster.Items.SMALL_FLOWERPOT, () -> new ItemBlockRGB(Roster.Blocks.SMALL_FLOWERPOT.get(), stackable(), BlockFlowerPot.BASE_COLOR));
		wrap(reg, Roster.Items.MEDIUM_FLOWERPOT, () -> new ItemBlockRGB(Roster.Blocks.MEDIUM_FLOWERPOT.get(), stackable(), BlockFlowerPot.BASE_COLOR));
		wrap(reg, Roster.Items.LARGE_FLOWERPOT, () -> new ItemBlockRGB(Roster.Blocks.LARGE_FLOWERPOT.get(), stackable(), BlockFlowerPot.BASE_COLOR));
		wrap(reg, Roster.Items.PLANTER, () -> new ItemBlockRGB(Roster.Blocks.PLANTER.get(), stackable(), BlockFlowerPot.BASE_COLOR));
		wrap(reg, Roster.Items.PLANTER_FARM, () -> new ItemBlockRGB(Roster.Blocks.PLANTER_FARM.get(), stackable(), BlockFlowerPot.BASE_COLOR));
		wrap(reg, Roster.Items.PICKET_FENCE, () -> new ItemBlockRGB(Roster.Blocks.PICKET_FENCE.get(), stackable(), DyeColor.WHITE));
		wrap(reg, Roster.Items.DRYING_HAY, () -> new ItemBlockDryingHay(Roster.Blocks.DRYING_HAY.get(), stackable()));
		wrap(reg, Roster.Items.LOOSE_HAY, () -> new ItemBlockPile(Roster.Blocks.LOOSE_HAY.get(), stackable()));
		blockItem(reg, Roster.Items.THRESH, Roster.Blocks.THRESH);
		blockItem(reg, Roster.Items.HAY_BLOCK, Roster.Blocks.HAY_BLOCK);
		// Only the burnium ore gets an ore item, given the nether values; the endimium ore uses a
		// plain block item.
		wrap(reg, Roster.Items.BURNIUM_ORE, () -> new ItemBlockOre(Roster.Blocks.BURNIUM_ORE.get(), stackable(), EnumOreBase.NETHER_VALUES));
		blockItem(reg, Roster.Items.BURNIUM_BLOCK, Roster.Blocks.BURNIUM_BLOCK);
		blockItem(reg, Roster.Items.SMOOTH_BURNIUM_BLOCK, Roster.Blocks.SMOOTH_BURNIUM_BLOCK);
		blockItem(reg, Roster.Items.MITRED_BURNIUM_BLOCK, Roster.Blocks.MITRED_BURNIUM_BLOCK);
		blockItem(reg, Roster.Items.BEVELED_BURNIUM_BLOCK, Roster.Blocks.BEVELED_BURNIUM_BLOCK);
		blockItem(reg, Roster.Items.ENDIMIUM_ORE, Roster.Blocks.ENDIMIUM_ORE);
		blockItem(reg, Roster.Items.ENDIMIUM_BLOCK, Roster.Blocks.ENDIMIUM_BLOCK);
		blockItem(reg, Roster.Items.SMOOTH_ENDIMIUM_BLOCK, Roster.Blocks.SMOOTH_ENDIMIUM_BLOCK);
		blockItem(reg, Roster.Items.MITRED_ENDIMIUM_BLOCK, Roster.Blocks.MITRED_ENDIMIUM_BLOCK);
		blockItem(reg, Roster.Items.BEVELED_ENDIMIUM_BLOCK, Roster.Blocks.BEVELED_ENDIMIUM_BLOCK);
		wrap(reg, Roster.Items.PERGOLA_GATE, () -> new ItemBlockRGB(Roster.Blocks.PERGOLA_GATE.get(), stackable(), DyeColor.WHITE));
		wrap(reg, Roster.Items.PERGOLA_ROOF, () -> new ItemBlockRGB(Roster.Blocks.PERGOLA_ROOF.get(), stackable(), DyeColor.WHITE));
		wrap(reg, Roster.Items.PERGOLA_WALL, () -> new ItemBlockRGB(Roster.Blocks.PERGOLA_WALL.get(), stackable(), DyeColor.WHITE));
		blockItem(reg, Roster.Items.CACTUS, Roster.Blocks.CACTUS);
		wrap(reg, Roster.Items.GRAPEVINE, () -> new ItemBlockVine(PlantAPI.PlantType.GRAPEVINE, Roster.Blocks.GRAPEVINE.get(), stackable()));
		wrap(reg, Roster.Items.LIFEVINE, () -> new ItemBlockVine(PlantAPI.PlantType.LIFEVINE, Roster.Blocks.LIFEVINE.get(), stackable()));
		wrap(reg, Roster.Items.DEATHVINE, () -> new ItemBlockVine(PlantAPI.PlantType.DEATHVINE, Roster.Blocks.DEATHVINE.get(), stackable()));
		// Each tree gets its items in enum order, to match the blocks; see treeItems.
		for (final PlantAPI.TreeType tree : PlantAPI.TreeType.values()) treeItems(reg, tree);
		wrap(reg, Roster.Items.PAPER_BLOCK, () -> new ItemBlockRGB(Roster.Blocks.PAPER_BLOCK.get(), stackable(), DyeColor.WHITE));
		wrap(reg, Roster.Items.GLOW_PAPER, () -> new ItemBlockRGB(Roster.Blocks.GLOW_PAPER.get(), stackable(), DyeColor.WHITE));
		wrap(reg, Roster.Items.PAPER_LANTERN, () -> new ItemBlockRGB(Roster.Blocks.PAPER_LANTERN.get(), stackable(), DyeColor.WHITE));
		for (final DyeColor color : DyeColor.values())
			blockItem(reg, entry(Roster.Items.class, "%s_CONCRETE_EDGE", color), entry(Roster.Blocks.class, "%s_CONCRETE_EDGE", color));

		// The pineapple item is tied to its crop block. By the food rule above it restores 5
		// hunger and 3.0 saturation.
		wrap(reg, Roster.Items.PINEAPPLE, () -> new ItemCropFood(Roster.Blocks.PINEAPPLE.get(), food(5, 0.3F, false)));
		wrap(reg, Roster.Items.PRICKLYPEAR, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.GRAPES, () -> new ItemFood(food(2, 0.3F, false)));
		// Life fruit and death fruit are always edible and stack only to 8; death fruit restores
		// no hunger at all.
		wrap(reg, Roster.Items.LIFEFRUIT, () -> new ItemEffectFood.LifeFruit(food(2, 0.0F, true).stacksTo(8)));
		wrap(reg, Roster.Items.DEATHFRUIT, () -> new ItemEffectFood.DeathFruit(food(0, 0.0F, true).stacksTo(8)));
		wrap(reg, Roster.Items.CHERRY, () -> new ItemFood(food(2, 0.3F, false)));
		wrap(reg, Roster.Items.ORANGE, () -> new ItemFood(food(4, 0.3F, false)));
		wrap(reg, Roster.Items.PEAR, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.PEACH, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.MANGO, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.LEMON, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.PLUM, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.COCONUT, () -> new ItemCoconut(food(5, 0.3F, false)));
		wrap(reg, Roster.Items.BANANA, () -> new ItemFood(food(3, 0.3F, false)));
		wrap(reg, Roster.Items.MULBERRY, () -> new ItemFood(food(2, 0.3F, false)));
		wrap(reg, Roster.Items.ASSEMBLED_CLOUD_TALISMAN, () -> new Item(stackable()));
		wrap(reg, Roster.Items.LEATHER_SCRAPS, () -> new Item(stackable()));
		wrap(reg, Roster.Items.GLASS_SHARD, () -> new Item(stackable()));
		// The ender book differs from the plain items above only by its uncommon rarity.
		wrap(reg, Roster.Items.ENDER_BOOK, () -> new Item(stackable().rarity(Rarity.UNCOMMON)));
		// The loop gives each material its own supplier, so every entry gets a separate plain
		// Item.
		for (RosterObject<Item> material : List.of(Roster.Items.BURNIUM_DUST, Roster.Items.BURNIUM_GEM, Roster.Items.ENDIMIUM_DUST, Roster.Items.ENDIMIUM_GEM, Roster.Items.ENDER_DUST,
				Roster.Items.IRON_DUST, Roster.Items.GOLD_DUST, Roster.Items.COPPER_DUST, Roster.Items.COAL_DUST, Roster.Items.AMETHYST_DUST, Roster.Items.DIAMOND_DUST, Roster.Items.EMERALD_DUST,
				Roster.Items.SANDSTONE_LUMP, Roster.Items.GRAVEL_LUMP, Roster.Items.RED_SANDSTONE_LUMP))
			wrap(reg, material, () -> new Item(stackable()));
		// From here on, all the tools and wearables are unstackable.
		wrap(reg, Roster.Items.STORM_SCROLL, () -> new ItemScroll(unstackable()));
		wrap(reg, Roster.Items.WATER_PEARL, () -> new ItemWaterPearl(stackable()));
		wrap(reg, Roster.Items.BURNIUM_BELT, () -> new ItemBurniumBelt(unstackable()));
		wrap(reg, Roster.Items.CLOUD_TALISMAN, () -> new ItemCloudTalisman(unstackable()));
		wrap(reg, Roster.Items.ENDER_MONOCLE, () -> new ItemEnderMonocle(unstackable()));
		wrap(reg, Roster.Items.TOON_TROTTERS, () -> new ItemToonTrotters(unstackable()));
		wrap(reg, Roster.Items.CLOUD_STAFF, () -> new ItemCloudStaff(unstackable()));
		wrap(reg, Roster.Items.COLORIZER, () -> new ItemColorizer(unstackable()));
		wrap(reg, Roster.Items.HAMMER, () -> new ItemHammer(unstackable()));
		wrap(reg, Roster.Items.MULTITOOL, () -> new ItemMultiTool(unstackable()));
		wrap(reg, Roster.Items.SCYTHE, () -> new ItemScythe(unstackable()));
	}

	/**
	 * These fifteen kinds are plain block items. The leaves, doors, trapdoors and signs below need
	 * their own item classes.
	 */
	private static void treeItems(final DeferredRegister<Item> reg, final PlantAPI.TreeType tree)
	{
		for (String kind : new String[] { "%s_SAPLING", "%s_LOG", "STRIPPED_%s_LOG", "%s_WOOD", "STRIPPED_%s_WOOD", "%s_PLANKS", "%s_STAIRS", "%s_SLAB", "%s_FENCE", "%s_FENCE_GATE",
				"%s_PRESSURE_PLATE", "%s_BUTTON", "%s_CHEST", "%s_TRAPPED_CHEST", "%s_BARREL" })
			blockItem(reg, entry(Roster.Items.class, kind, tree), entry(Roster.Blocks.class, kind, tree));
		final RosterObject<Block> leaves = entry(Roster.Blocks.class, "%s_LEAVES", tree);
		// The leaves item is the only tree item that also takes the tree itself.
		wrap(reg, entry(Roster.Items.class, "%s_LEAVES", tree), () -> new ItemBlockLeaves(tree, leaves.get(), stackable()));
		final RosterObject<Block> door = entry(Roster.Blocks.class, "%s_DOOR", tree);
		wrap(reg, entry(Roster.Items.class, "%s_DOOR", tree), () -> new ItemBlockDoor(door.get(), stackable()));
		final RosterObject<Block> trapdoor = entry(Roster.Blocks.class, "%s_TRAPDOOR", tree);
		wrap(reg, entry(Roster.Items.class, "%s_TRAPDOOR", tree), () -> new ItemBlockTrapDoor(trapdoor.get(), stackable()));
		final RosterObject<Block> sign = entry(Roster.Blocks.class, "%s_SIGN", tree);
		final RosterObject<Block> wallSign = entry(Roster.Blocks.class, "%s_WALL_SIGN", tree);
		wrap(reg, entry(Roster.Items.class, "%s_SIGN", tree), () -> new SignItem(stackable().stacksTo(16), sign.get(), wallSign.get()));
		final RosterObject<Block> hangingSign = entry(Roster.Blocks.class, "%s_HANGING_SIGN", tree);
		final RosterObject<Block> wallHangingSign = entry(Roster.Blocks.class, "%s_WALL_HANGING_SIGN", tree);
		wrap(reg, entry(Roster.Items.class, "%s_HANGING_SIGN", tree), () -> new HangingSignItem(hangingSign.get(), wallHangingSign.get(), stackable().stacksTo(16)));
	}

	/**
	 * Each type lists the blocks it may sit in, calling get on those blocks while the supplier
	 * runs. build(null) passes no data fixer type.
	 */
	private static void tiles(final DeferredRegister<BlockEntityType<?>> reg)
	{
		// The crafting block entities pass true for the cloud forms and false for the plain ones.
		wrap(reg, Roster.Tiles.CLOUD_CRAFTBENCH, () -> BlockEntityType.Builder.of((pos, state) -> new TileEntityCraftBench(true, pos, state), Roster.Blocks.CLOUD_CRAFTBENCH.get()).build(null));
		wrap(reg, Roster.Tiles.CLOUD_CRAFTFURNACE, () -> BlockEntityType.Builder.of((pos, state) -> new TileEntityCraftFurnace(true, pos, state), Roster.Blocks.CLOUD_CRAFTFURNACE.get()).build(null));
		wrap(reg, Roster.Tiles.CLOUD_FURNACE, () -> BlockEntityType.Builder.of(TileEntityCloudFurnace::new, Roster.Blocks.CLOUD_FURNACE.get()).build(null));
		wrap(reg, Roster.Tiles.CRAFTBENCH, () -> BlockEntityType.Builder.of((pos, state) -> new TileEntityCraftBench(false, pos, state), Roster.Blocks.CRAFTBENCH.get()).build(null));
		wrap(reg, Roster.Tiles.CRAFTFURNACE, () -> BlockEntityType.Builder.of((pos, state) -> new TileEntityCraftFurnace(false, pos, state), Roster.Blocks.CRAFTFURNACE.get()).build(null));
		wrap(reg, Roster.Tiles.ENDER_TABLE, () -> BlockEntityType.Builder.of(TileEntityEnderTable::new, Roster.Blocks.ENDER_TABLE.get()).build(null));
		// The three pot sizes share one block entity type; the planter and farm planter below
		// share another.
		wrap(reg, Roster.Tiles.FLOWERPOT, () -> BlockEntityType.Builder.of(TileEntityFlowerPot::new, Roster.Blocks.SMALL_FLOWERPOT.get(), Roster.Blocks.MEDIUM_FLOWERPOT.get(), Roster.Blocks.LARGE_FLOWERPOT.get()).build(null));
		wrap(reg, Roster.Tiles.PERGOLA_GATE, () -> BlockEntityType.Builder.of(TileEntityPergolaGate::new, Roster.Blocks.PERGOLA_GATE.get()).build(null));
		wrap(reg, Roster.Tiles.PERGOLA_ROOF, () -> BlockEntityType.Builder.of(TileEntityPergolaRoof::new, Roster.Blocks.PERGOLA_ROOF.get()).build(null));
		wrap(reg, Roster.Tiles.PLANTER, () -> BlockEntityType.Builder.of(TileEntityPlanter::new, Roster.Blocks.PLANTER.get(), Roster.Blocks.PLANTER_FARM.get()).build(null));
		// The factory reads the type's own entry. The factory runs only when a block entity is
		// made, after registration, so the entry is bound by then. Made this way, each of the
		// eight blocks starts white.
		wrap(reg, Roster.Tiles.RGB16, () -> BlockEntityType.Builder.of((pos, state) -> new TileEntityRGB16(Roster.Tiles.RGB16.get(), pos, state),
				Roster.Blocks.PAPER_BLOCK.get(), Roster.Blocks.GLOW_PAPER.get(), Roster.Blocks.PAPER_LANTERN.get(), Roster.Blocks.WATER_VAPOR.get(), Roster.Blocks.GLOW_VAPOR.get(),
				Roster.Blocks.VAPOR_LANTERN.get(), Roster.Blocks.PICKET_FENCE.get(), Roster.Blocks.PERGOLA_WALL.get()).build(null));
		// The Storm Forge block has two block entity types, both listing the same block.
		wrap(reg, Roster.Tiles.STORMFORGE_ALTER, () -> BlockEntityType.Builder.of(TileEntitySFController::new, Roster.Blocks.STORMFORGE.get()).build(null));
		wrap(reg, Roster.Tiles.STORMFORGE_BLOCK, () -> BlockEntityType.Builder.of(TileEntitySFStatic::new, Roster.Blocks.STORMFORGE.get()).build(null));
		// The sign types cover every tree and cloud sign through the signs helper below.
		wrap(reg, Roster.Tiles.SIGN_NORMAL, () -> BlockEntityType.Builder.of(TileEntitySign.Normal::new, signs("%s_SIGN", "%s_WALL_SIGN")).build(null));
		wrap(reg, Roster.Tiles.SIGN_HANGING, () -> BlockEntityType.Builder.of(TileEntitySign.Hanging::new, signs("%s_HANGING_SIGN", "%s_WALL_HANGING_SIGN")).build(null));
		wrap(reg, Roster.Tiles.CHEST, () -> BlockEntityType.Builder.of(TileEntityChest.Normal::new, treeBlocks("%s_CHEST")).build(null));
		wrap(reg, Roster.Tiles.TRAPPED_CHEST, () -> BlockEntityType.Builder.of(TileEntityChest.Trapped::new, treeBlocks("%s_TRAPPED_CHEST")).build(null));
		wrap(reg, Roster.Tiles.BARREL, () -> BlockEntityType.Builder.of(TileEntityChest.Barrel::new, treeBlocks("%s_BARREL")).build(null));
	}

	/**
	 * This gives one block per tree, in enum order. It calls get, so it may only run once the
	 * blocks are registered, inside a block entity supplier.
	 */
	private static Block[] treeBlocks(String kind)
	{
		return Arrays.stream(PlantAPI.TreeType.values()).map(tree -> Registration.<Block>entry(Roster.Blocks.class, kind, tree).get()).toArray(Block[]::new);
	}

	/**
	 * The standing and wall forms of the kind of sign, of every tree and every cloud.
	 */
	private static Block[] signs(String kind, String wallKind)
	{
		// For n trees and m clouds, this returns 2n + 2m blocks, each standing form followed by
		// its wall form.
		List<Block> blocks = new ArrayList<>();
		for (PlantAPI.TreeType tree : PlantAPI.TreeType.values())
		{
			blocks.add(Registration.<Block>entry(Roster.Blocks.class, kind, tree).get());
			blocks.add(Registration.<Block>entry(Roster.Blocks.class, wallKind, tree).get());
		}
		for (CloudAPI.CloudType cloud : CloudAPI.CloudType.values())
		{
			// The replace turns "%s_SIGN" into "%s_CLOUD_SIGN", so a cloud's sign is named like
			// CLOUD_TYPE_CLOUD_SIGN.
			blocks.add(Registration.<Block>entry(Roster.Blocks.class, kind.replace("%s", "%s_CLOUD"), cloud).get());
			blocks.add(Registration.<Block>entry(Roster.Blocks.class, wallKind.replace("%s", "%s_CLOUD"), cloud).get());
		}
		return blocks.toArray(new Block[0]);
	}

	private static void containers(final DeferredRegister<MenuType<?>> reg)
	{
		// IMenuTypeExtension.create makes menu types whose factory also gets the extra buffer.
		// That buffer carries what openMenu writes through the provider's write method.
		wrap(reg, Roster.Containers.CLOUDFURNACE, () -> IMenuTypeExtension.create(ContainerProviders.CloudFurnace::createMenu));
		wrap(reg, Roster.Containers.CLOUDWORKBENCH, () -> IMenuTypeExtension.create(ContainerProviders.CloudWorkbench::createMenu));
		wrap(reg, Roster.Containers.CRAFTBENCH, () -> IMenuTypeExtension.create(ContainerProviders.CraftBench::createMenu));
		wrap(reg, Roster.Containers.CRAFTFURNACE, () -> IMenuTypeExtension.create(ContainerProviders.CraftFurnace::createMenu));
		wrap(reg, Roster.Containers.ENDERTABLE, () -> IMenuTypeExtension.create(ContainerProviders.EnderTable::createMenu));
		wrap(reg, Roster.Containers.STORMFORGE, () -> IMenuTypeExtension.create(ContainerProviders.StormForge::createMenu));
	}

	private static void entities(final DeferredRegister<EntityType<?>> reg)
	{
		// Both boats take the vanilla boat's size, 1.375 by 0.5625, and its client tracking range
		// of 10.
		wrap(reg, Roster.Entities.BOAT, () -> EntityType.Builder.<EntityBoat>of(EntityBoat::new, MobCategory.MISC).sized(1.375F, 0.5625F).clientTrackingRange(10).build(Terraqueous.IDSTRING.apply("boat")));
		wrap(reg, Roster.Entities.CHEST_BOAT, () -> EntityType.Builder.<EntityChestBoat>of(EntityChestBoat::new, MobCategory.MISC).sized(1.375F, 0.5625F).clientTrackingRange(10).build(Terraqueous.IDSTRING.apply("chest_boat")));
		wrap(reg, Roster.Entities.COCONUT, () -> EntityType.Builder.<EntityCoconut>of(EntityCoconut::new, MobCategory.MISC).sized(0.5F, 0.5F).build(Terraqueous.IDSTRING.apply("coconut")));
	}

	private static void effects(final DeferredRegister<MobEffect> reg)
	{
		// The crash and the withdrawal share one effect class and one colour; they differ only by
		// id.
		wrap(reg, Roster.Effects.DEATHFRUIT_CRASH, () -> new EffectDeathFruitAddiction(0x3B1313));
		wrap(reg, Roster.Effects.DEATHFRUIT_WITHDRAW, () -> new EffectDeathFruitAddiction(0x3B1313));
		wrap(reg, Roster.Effects.FIREWATER, EffectFirewater::new);
		wrap(reg, Roster.Effects.DISPLACEMENT, EffectDisplacement::new);
	}

	private static void potions(final DeferredRegister<Potion> reg)
	{
		// MobEffectInstance takes a Holder, so holder() is used here. Each potion gives its effect
		// for a duration of 1.
		wrap(reg, Roster.Potions.FIREWATER, () -> new Potion(new MobEffectInstance(Roster.Effects.FIREWATER.holder(), 1)));
		wrap(reg, Roster.Potions.DISPLACEMENT, () -> new Potion(new MobEffectInstance(Roster.Effects.DISPLACEMENT.holder(), 1)));
	}

	private static void attributes(final DeferredRegister<Attribute> reg)
	{
		// A RangedAttribute takes a description key, a default, a minimum and a maximum. Addiction
		// defaults to 0 within 0 to 200, and the timer defaults to 0 within 0 to 180.
		wrap(reg, Roster.Attributes.DEATHFRUIT_ADDICTION, () -> new RangedAttribute("terraqueous.deathfruit.addiction", 0.0D, 0.0D, 200.0D));
		wrap(reg, Roster.Attributes.DEATHFRUIT_TIMER, () -> new RangedAttribute("terraqueous.deathfruit.timer", 0.0D, 0.0D, 180.0D));
	}

	/**
	 * The Death Fruit's addiction and timer are kept on the player.
	 */
	private static void addPlayerAttributes(final EntityAttributeModificationEvent event)
	{
		// The two attributes are added to players with their defaults of 0.
		event.add(EntityType.PLAYER, Roster.Attributes.DEATHFRUIT_ADDICTION.holder());
		event.add(EntityType.PLAYER, Roster.Attributes.DEATHFRUIT_TIMER.holder());
	}

	private static <T> DataComponentType<T> component(Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec)
	{
		// The codec saves the value with the item, and the stream codec sends it to clients.
		return DataComponentType.<T>builder().persistent(codec).networkSynchronized(streamCodec).build();
	}

	private static void dataComponents(final DeferredRegister<DataComponentType<?>> reg)
	{
		wrap(reg, Roster.DataComponents.BELT_HEAT, () -> component(Codec.INT, ByteBufCodecs.VAR_INT));
		wrap(reg, Roster.DataComponents.COLORIZER_CHARGE, () -> component(Codec.INT, ByteBufCodecs.VAR_INT));
		wrap(reg, Roster.DataComponents.COLORIZER_PRESETS, () -> component(ColorizerPresets.CODEC, ColorizerPresets.STREAM_CODEC));
		// The enum-like components use fromCodec, which sends the value by encoding it through the
		// same codec.
		wrap(reg, Roster.DataComponents.DOOR_STYLE, () -> component(DoorStyle.CODEC, ByteBufCodecs.fromCodec(DoorStyle.CODEC)));
		wrap(reg, Roster.DataComponents.DRYING_PROGRESS, () -> component(Codec.INT, ByteBufCodecs.VAR_INT));
		wrap(reg, Roster.DataComponents.HAMMER_CHARGE, () -> component(Codec.INT, ByteBufCodecs.VAR_INT));
		wrap(reg, Roster.DataComponents.HARVEST_MODE, () -> component(HarvestMode.CODEC, ByteBufCodecs.fromCodec(HarvestMode.CODEC)));
		wrap(reg, Roster.DataComponents.LEAF_FEATURE, () -> component(Codec.INT, ByteBufCodecs.VAR_INT));
		wrap(reg, Roster.DataComponents.MULTITOOL_MODE, () -> component(MultiToolMode.CODEC, ByteBufCodecs.fromCodec(MultiToolMode.CODEC)));
		wrap(reg, Roster.DataComponents.PLANT_GROWTH, () -> component(Codec.BOOL, ByteBufCodecs.BOOL));
		wrap(reg, Roster.DataComponents.SCYTHE_SICKLE, () -> component(Codec.BOOL, ByteBufCodecs.BOOL));
		wrap(reg, Roster.DataComponents.STAFF_FILL, () -> component(Codec.DOUBLE, ByteBufCodecs.DOUBLE));
		wrap(reg, Roster.DataComponents.STAFF_MODE, () -> component(StaffMode.CODEC, ByteBufCodecs.fromCodec(StaffMode.CODEC)));
		wrap(reg, Roster.DataComponents.TOON_TROTTER_STATE, () -> component(Codec.INT, ByteBufCodecs.VAR_INT));
	}

	private static void sounds(final DeferredRegister<SoundEvent> reg)
	{
		for (RosterObject<SoundEvent> sound : List.of(Roster.Sounds.ARC, Roster.Sounds.SPARK, Roster.Sounds.HAMMER, Roster.Sounds.RATTLE, Roster.Sounds.SPRAY, Roster.Sounds.SPRAY_AIR, Roster.Sounds.PIPETTE))
			wrap(reg, sound, () -> SoundEvent.createVariableRangeEvent(Terraqueous.RESOURCE.apply(sound.getId())));
	}

	/**
	 * The gardener works at a planter holding tools, and looks after the mod's flower pots.
	 */
	private static void villagers(final DeferredRegister<PoiType> poiTypes, final DeferredRegister<VillagerProfession> professions)
	{
		// The POI holds every planter state whose soil is TOOLS. It has 1 ticket and a valid range
		// of 1.
		wrap(poiTypes, Roster.PoiTypes.TOOL_PLANTER, () -> new PoiType(Set.copyOf(Roster.Blocks.PLANTER.get().getStateDefinition().getPossibleStates().stream().filter(state -> state.getValue(BlockPlanter.SOIL) == BlockPlanter.SoilType.TOOLS).toList()), 1, 1));
		// The key is built from the same id that the POI entry registers under. The profession can
		// therefore match its workstation before that entry is bound.
		ResourceKey<PoiType> workstation = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Terraqueous.RESOURCE.apply(Roster.PoiTypes.TOOL_PLANTER.getId()));
		// The profession has no requested items. It takes the three pot sizes as its secondary
		// blocks and uses the farmer's work sound.
		wrap(professions, Roster.Professions.GARDNER, () -> new VillagerProfession("gardner", holder -> holder.is(workstation), holder -> holder.is(workstation), ImmutableSet.of(),
				ImmutableSet.of(Roster.Blocks.SMALL_FLOWERPOT.get(), Roster.Blocks.MEDIUM_FLOWERPOT.get(), Roster.Blocks.LARGE_FLOWERPOT.get()), SoundEvents.VILLAGER_WORK_FARMER));
	}

	/**
	 * The loot modifiers the data's global_loot_modifiers list names: glass shards from glass that
	 * drops nothing, and the Multi-Tool's smelted drops.
	 */
	private static void lootModifiers(final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> reg)
	{
		// These two are registered by id directly, not through Roster entries, so the ids here
		// must match the names the data uses.
		reg.register("glassshards", () -> GlassShardLootHandler.CODEC);
		reg.register("multitool", () -> MultiToolLootHandler.CODEC);
	}

	/**
	 * The Hammer handles its own stacks in the Storm Forge; the Water Pearl is a tank of water that
	 * never runs dry; the machines expose their inventories to hoppers and pipes per side.
	 */
	private static void registerCapabilities(final RegisterCapabilitiesEvent event)
	{
		// The Hammer's capability is the item itself, cast to the handler interface.
		event.registerItem(CapabilityStormForge.SPECIAL_STACK, (stack, context) -> (IStormForgeStackHandler) stack.getItem(), Roster.Items.HAMMER.get());
		// The config is read each time the capability is asked for; null means the Water Pearl has
		// no fluid handler. When enabled, the tank holds water of one bucket's volume, 1000
		// millibuckets.
		event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> Configs.WATER_PEARL.enableInfiniteWaterTank.get() ? new InfiniteTank(Fluids.WATER, FluidType.BUCKET_VOLUME).setContainer(stack) : null, Roster.Items.WATER_PEARL.get());
		// Each crafting machine exposes the inventory that getInventory gives, wrapped per side.
		// The side passed in is given to SidedInvWrapper for its slot checks.
		for (RosterObject<? extends BlockEntityType<? extends TileEntityCrafting>> type : List.of(Roster.Tiles.CRAFTBENCH, Roster.Tiles.CLOUD_CRAFTBENCH, Roster.Tiles.CRAFTFURNACE, Roster.Tiles.CLOUD_CRAFTFURNACE, Roster.Tiles.CLOUD_FURNACE, Roster.Tiles.STORMFORGE_ALTER))
			event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type.get(), (tile, side) -> new SidedInvWrapper(tile.getInventory(), side));
	}
}
