/*
 * Registers the mod's blocks, block-entity types, items, mob effects, potions, attributes, menu
 * types, loot modifier serializers, recipe serializers, sounds and the coconut entity through
 * Forge registry events, storing each result in static fields and maps of Values. The block
 * handler fills those maps first, and the block-entity and item handlers then read them back, so
 * they rely on the block registry having fired before them. The package-private setFireInfo and
 * setCompostInfo copy vanilla flammability and compost chances onto the registered objects, so
 * they belong after blocks and items exist. registerScreenFactories pairs the menu types with
 * their client screens.
 */
package dallelin.terraqueous;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleRecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.common.MyCreativeTab;
import dallelin.core.common.RegistryHelper;
import dallelin.core.common.item.BlockItemWithTooltip;
import dallelin.core.common.item.ItemWithTooltip;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.core.common.tileentity.TileEntityExtendedRedstone;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.machines.CapabilityStormForge;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.client.gui.GuiCloudFurnace;
import dallelin.terraqueous.client.gui.GuiCloudWorkbench;
import dallelin.terraqueous.client.gui.GuiCraftBench;
import dallelin.terraqueous.client.gui.GuiCraftFurnace;
import dallelin.terraqueous.client.gui.GuiEnderTable;
import dallelin.terraqueous.client.gui.GuiStormForge;
import dallelin.terraqueous.common.block.BlockBurnium;
import dallelin.terraqueous.common.block.BlockBurniumOre;
import dallelin.terraqueous.common.block.BlockButton;
import dallelin.terraqueous.common.block.BlockCactus;
import dallelin.terraqueous.common.block.BlockCarpet;
import dallelin.terraqueous.common.block.BlockCloudColumn;
import dallelin.terraqueous.common.block.BlockCloudColumnCapital;
import dallelin.terraqueous.common.block.BlockCloudEdge;
import dallelin.terraqueous.common.block.BlockCloudLantern;
import dallelin.terraqueous.common.block.BlockClouds;
import dallelin.terraqueous.common.block.BlockColumn;
import dallelin.terraqueous.common.block.BlockColumnCapital;
import dallelin.terraqueous.common.block.BlockCrafting;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.block.BlockDoor;
import dallelin.terraqueous.common.block.BlockDryingHay;
import dallelin.terraqueous.common.block.BlockEdge;
import dallelin.terraqueous.common.block.BlockEnderTable;
import dallelin.terraqueous.common.block.BlockEndimium;
import dallelin.terraqueous.common.block.BlockEndimiumOre;
import dallelin.terraqueous.common.block.BlockFence;
import dallelin.terraqueous.common.block.BlockFenceGate;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.block.BlockFlowers;
import dallelin.terraqueous.common.block.BlockFurnace;
import dallelin.terraqueous.common.block.BlockGardenFence;
import dallelin.terraqueous.common.block.BlockGardenFenceColored;
import dallelin.terraqueous.common.block.BlockIronSpikeFence;
import dallelin.terraqueous.common.block.BlockLeaves;
import dallelin.terraqueous.common.block.BlockLeavesBanana;
import dallelin.terraqueous.common.block.BlockLeavesCoconut;
import dallelin.terraqueous.common.block.BlockPaperLantern;
import dallelin.terraqueous.common.block.BlockPergolaGate;
import dallelin.terraqueous.common.block.BlockPergolaRoof;
import dallelin.terraqueous.common.block.BlockPergolaWall;
import dallelin.terraqueous.common.block.BlockPicketFence;
import dallelin.terraqueous.common.block.BlockPile;
import dallelin.terraqueous.common.block.BlockPineapple;
import dallelin.terraqueous.common.block.BlockPlanter;
import dallelin.terraqueous.common.block.BlockPostSign;
import dallelin.terraqueous.common.block.BlockPressurePlate;
import dallelin.terraqueous.common.block.BlockRGB;
import dallelin.terraqueous.common.block.BlockRGBCloud;
import dallelin.terraqueous.common.block.BlockSapling;
import dallelin.terraqueous.common.block.BlockSlab;
import dallelin.terraqueous.common.block.BlockStairs;
import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.common.block.BlockTallGrass;
import dallelin.terraqueous.common.block.BlockTrapDoor;
import dallelin.terraqueous.common.block.BlockTrunk;
import dallelin.terraqueous.common.block.BlockVine;
import dallelin.terraqueous.common.block.BlockWallSign;
import dallelin.terraqueous.common.crafting.CloudStaffOutputRecipe;
import dallelin.terraqueous.common.inventory.ContainerCloudFurnace;
import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.inventory.ContainerCraftFurnace;
import dallelin.terraqueous.common.inventory.ContainerEnderTable;
import dallelin.terraqueous.common.inventory.ContainerStormForge;
import dallelin.terraqueous.common.item.ItemBlockDryingHay;
import dallelin.terraqueous.common.item.ItemBlockFlowers;
import dallelin.terraqueous.common.item.ItemBlockLeaves;
import dallelin.terraqueous.common.item.ItemBlockPile;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.item.ItemBlockVine;
import dallelin.terraqueous.common.item.ItemBurniumBelt;
import dallelin.terraqueous.common.item.ItemCloudStaff;
import dallelin.terraqueous.common.item.ItemCloudTalisman;
import dallelin.terraqueous.common.item.ItemColorizer;
import dallelin.terraqueous.common.item.ItemCropFood;
import dallelin.terraqueous.common.item.ItemEffectFood;
import dallelin.terraqueous.common.item.ItemEnderMonocle;
import dallelin.terraqueous.common.item.ItemFood;
import dallelin.terraqueous.common.item.ItemHammer;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.item.ItemScroll;
import dallelin.terraqueous.common.item.ItemScythe;
import dallelin.terraqueous.common.item.ItemSpawnFood;
import dallelin.terraqueous.common.item.ItemToonTrotters;
import dallelin.terraqueous.common.item.ItemWaterPearl;
import dallelin.terraqueous.common.loot.GlassShardLootHandler;
import dallelin.terraqueous.common.loot.MultiToolLootHandler;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;
import dallelin.terraqueous.common.potion.EffectDeathFruitAddiction;
import dallelin.terraqueous.common.potion.EffectDisplacement;
import dallelin.terraqueous.common.potion.EffectFirewater;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;
import dallelin.terraqueous.common.tileentity.TileEntityPergolaGate;
import dallelin.terraqueous.common.tileentity.TileEntityPlanter;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import dallelin.terraqueous.common.tileentity.TileEntitySFStatic;
import dallelin.terraqueous.common.tileentity.TileEntitySign;

@Mod.EventBusSubscriber(modid = "terraqueous", bus = Mod.EventBusSubscriber.Bus.MOD)
class Register
{
	/**
	 * Builds and registers the blocks in the groups the marker comments show and records each one
	 * in Values. Later handlers look blocks up from these maps and fields, not from the registry,
	 * so any block another handler reads must be stored here. Inside a group the order matters
	 * wherever a constructor takes a block made a few lines earlier.
	 */
	@SubscribeEvent
	public static void registerBlocks(RegistryEvent.Register<Block> event)
	{
		IForgeRegistry<Block> registry = event.getRegistry();
		// Begin Cloud Registry //
		for (final CloudAPI.CloudType cloud : CloudAPI.CloudType.values())
		{
			// The enum's toString forms the middle of every id in this loop, so a type whose
			// string were storm would yield terraqueous:storm_cloud,
			// terraqueous:storm_cloud_stairs and so on; renaming a constant changes all fourteen
			// block ids made per type.
			String name = cloud.toString();
			// One wood type per cloud is created for the signs below and kept in signTypeClouds;
			// the post sign and the wall sign both receive this same instance.
			final WoodType signType = WoodType.m_61844_(WoodType.create("terraqueous." + name + "_cloud"));
			Values.signTypeClouds.put(cloud, signType);
			// BlockClouds is built from the enum value itself, while the other cloud shapes below
			// receive only its colour.
			Values.blockClouds.put(cloud, RegistryHelper.register(registry, new BlockClouds(cloud), "terraqueous:" + name + "_cloud"));
			Values.blockCloudEdges.put(cloud, RegistryHelper.register(registry, new BlockCloudEdge(cloud.getColor()), "terraqueous:" + name + "_cloud_edge"));
			Values.blockCloudCapitals.put(cloud, RegistryHelper.register(registry, new BlockCloudColumnCapital(cloud.getColor()), "terraqueous:" + name + "_cloud_capital"));
			Values.blockCloudColumns.put(cloud, RegistryHelper.register(registry, new BlockCloudColumn(cloud.getColor()), "terraqueous:" + name + "_cloud_column"));
			// Reads back the base cloud block put into blockClouds a few lines up, so the cloud
			// block must stay registered before its stairs.
			Values.blockCloudStairs.put(cloud, RegistryHelper.register(registry, new BlockStairs.Cloud(Values.blockClouds.get(cloud), cloud.getColor()), "terraqueous:" + name + "_cloud_stairs"));
			Values.blockCloudSlabs.put(cloud, RegistryHelper.register(registry, new BlockSlab.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_slab"));
			Values.blockCloudFences.put(cloud, RegistryHelper.register(registry, new BlockFence.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_fence"));
			Values.blockCloudGates.put(cloud, RegistryHelper.register(registry, new BlockFenceGate.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_fence_gate"));
			Values.blockCloudTrapDoors.put(cloud, RegistryHelper.register(registry, new BlockTrapDoor.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_trapdoor"));
			Values.blockCloudDoors.put(cloud, RegistryHelper.register(registry, new BlockDoor.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_door"));
			// Held in a local because the wall sign two lines down takes it as a constructor
			// argument; both signs share signType and are later joined into one SignItem in
			// registerItemBlocks.
			Block sign = RegistryHelper.register(registry, new BlockPostSign.Cloud(cloud.getColor(), signType), "terraqueous:" + name + "_cloud_sign");
			Values.blockCloudSigns.put(cloud,  sign);
			Values.blockCloudWallSigns.put(cloud, RegistryHelper.register(registry, new BlockWallSign.Cloud(cloud.getColor(), sign, signType), "terraqueous:" + name + "_cloud_wall_sign"));
			Values.blockCloudPlates.put(cloud, RegistryHelper.register(registry, new BlockPressurePlate.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_pressure_plate"));
			Values.blockCloudButtons.put(cloud, RegistryHelper.register(registry, new BlockButton.Cloud(cloud.getColor()), "terraqueous:" + name + "_cloud_button"));
		}
		// End Cloud Registry //
		// Begin Water/Glow Vapor and Vapor Lantern Registry //
		Values.blockWaterVapor = RegistryHelper.register(registry, new BlockRGBCloud(CloudPresets.properties().m_60955_(), false), "terraqueous:vapor_block");
		// Same preset as the plain vapor plus one extra builder call given a function that returns
		// 15 for every state; the lantern after it passes 14 to its own constructor.
		Values.blockGlowVapor = RegistryHelper.register(registry, new BlockRGBCloud(CloudPresets.properties().m_60953_(s -> 15).m_60955_(), false), "terraqueous:glow_vapor");
		// The vapor block, glow vapor and vapor lantern all end up on the single tileRGB16
		// block-entity type in registerTileEntities.
		Values.blockVaporLantern = RegistryHelper.register(registry, new BlockCloudLantern(14), "terraqueous:vapor_lantern");
		// End Water/Glow Vapor and Vapor Lantern Registry //
		// Begin Cloud Bench/Furnace Registry //
		Values.blockCloudCraftBench = RegistryHelper.register(registry, new BlockCrafting.Cloud((pos, state) -> new TileEntityCraftBench(true, pos, state)), "terraqueous:cloud_craftbench");
		Values.blockCloudCraftFurnace = RegistryHelper.register(registry, new BlockFurnace.Cloud((pos, state) -> new TileEntityCraftFurnace(true, pos, state)), "terraqueous:cloud_craftfurnace");
		Values.blockCloudFurnace = RegistryHelper.register(registry, new BlockFurnace.Cloud(TileEntityCloudFurnace::new), "terraqueous:cloud_furnace");
		// Built with a null factory, and registerTileEntities gives this block no block-entity
		// type; its menu factory in registerContainers opens the container from the level and the
		// read value instead of from a block entity.
		Values.blockCloudWorkbench = RegistryHelper.register(registry, new BlockCrafting.Cloud(null), "terraqueous:cloud_workbench");
		// End Cloud Bench/Furnace Registry //
		// Begin Advanced Crafting Blocks Registry //
		Values.blockCraftBench = RegistryHelper.register(registry, new BlockCrafting((pos, state) -> new TileEntityCraftBench(false, pos, state)), "terraqueous:craftbench");
		Values.blockCraftFurnace = RegistryHelper.register(registry, new BlockFurnace((pos, state) -> new TileEntityCraftFurnace(false, pos, state)), "terraqueous:craftfurnace");
		Values.blockEnderTable = RegistryHelper.register(registry, new BlockEnderTable(), "terraqueous:ender_table");
		Values.blockStormForge = RegistryHelper.register(registry, new BlockStormForge(), "terraqueous:stormforge");
		// End Advanced Crafting Blocks Registry //
		// Begin Doodads Registry //
		Values.blockDoodadBone = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.BONE), "terraqueous:doodad_bone");
		Values.blockDoodadBranch = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.BRANCH), "terraqueous:doodad_branch");
		Values.blockDoodadBurnium = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.BURNIUM), "terraqueous:doodad_burnium");
		Values.blockDoodadEndimium = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.ENDIMIUM), "terraqueous:doodad_endimium");
		Values.blockDoodadGlassShards = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.GLASSSHARDS), "terraqueous:doodad_glassshards");
		Values.blockDoodadRedSandStone = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.REDSANDSTONE), "terraqueous:doodad_redsandstone");
		Values.blockDoodadSandStone = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.SANDSTONE), "terraqueous:doodad_sandstone");
		Values.blockDoodadStone = RegistryHelper.register(registry, new BlockDoodad(BlockDoodad.EnumType.STONE), "terraqueous:doodad_stone");
		// End Doodads Registry //
		// Begin Flower Registry //
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(new BlueFlowerHandler()), "terraqueous:trickster_bloom"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19611_, 5), "terraqueous:black_rose"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19605_, 8), "terraqueous:carnation"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19600_, 6), "terraqueous:fern"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19610_, 8), "terraqueous:burdock"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19616_, 4), "terraqueous:lavender"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19597_, 4), "terraqueous:leichtlinii"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19609_, 7), "terraqueous:ghost_plant"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19619_, 7), "terraqueous:gray_ghost_plant"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19607_, 4), "terraqueous:rose"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19597_, 4), "terraqueous:deirdre"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19618_, 7), "terraqueous:daffodil"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19608_, 6), "terraqueous:blue_bell"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19596_, 6), "terraqueous:primrose"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19591_, 8), "terraqueous:marigold"));
		Values.blockFlowers.add(RegistryHelper.register(registry, new BlockFlowers(MobEffects.f_19613_, 9), "terraqueous:tulip"));
		// Runs once the list is complete, wrapping each flower in a vanilla FlowerPotBlock whose
		// id is built from the flower's registry name; the pots go into blockPotted, which the
		// tree loop later extends with potted saplings and setFireInfo treats as one group.
		for (Block flower : Values.blockFlowers) Values.blockPotted.add(RegistryHelper.register(registry, new FlowerPotBlock(flower, BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60978_(0.0F)), "terraqueous:potted_" + flower.getRegistryName().m_135815_()));
		// End Flower Registry //
		// Begin Flower Pot Registry //
		Values.blockSmallFlowerPot = RegistryHelper.register(registry, new BlockFlowerPot(0), "terraqueous:small_flowerpot");
		Values.blockMediumFlowerPot = RegistryHelper.register(registry, new BlockFlowerPot(1), "terraqueous:medium_flowerpot");
		Values.blockLargeFlowerPot = RegistryHelper.register(registry, new BlockFlowerPot(2), "terraqueous:large_flowerpot");
		Values.blockPlanter = RegistryHelper.register(registry, new BlockPlanter(), "terraqueous:planter");
		// End Flower Pot Registry //
		// Begin Fence and Wall Registry //
		Values.blockGardenWallWave = RegistryHelper.register(registry, new BlockGardenFenceColored(BlockGardenFence.GardenFence.WAVE, Material.f_76320_, 0.3F), "terraqueous:picket_garden_fence");
		Values.blockGardenWallSpike = RegistryHelper.register(registry, new BlockGardenFence(BlockGardenFence.GardenFence.SPIKE, Material.f_76279_, 0.5F), "terraqueous:iron_garden_fence");
		Values.blockGardenWallTransmute = RegistryHelper.register(registry, new BlockGardenFence(BlockGardenFence.GardenFence.TRANSMUTE, Material.f_76300_, 0.3F), "terraqueous:auspicious_garden_fence");
		Values.blockGardenWallNecrotic = RegistryHelper.register(registry, new BlockGardenFence(BlockGardenFence.GardenFence.NECROTIC, Material.f_76300_, 0.3F), "terraqueous:foreboding_garden_fence");
		Values.blockGardenWallSpeed = RegistryHelper.register(registry, new BlockGardenFenceColored(BlockGardenFence.GardenFence.SPEED, Material.f_76279_, 0.1F), "terraqueous:speed_strip");
		Values.blockPicketFence = RegistryHelper.register(registry, new BlockPicketFence(), "terraqueous:picket_fence");
		Values.blockIronSpikeFence = RegistryHelper.register(registry, new BlockIronSpikeFence(), "terraqueous:iron_fence");
		// End Fence and Wall Registry //
		// Begin Hay Registry //
		Values.blockDryingHay = RegistryHelper.register(registry, new BlockDryingHay(), "terraqueous:drying_hay");
		Values.blockHayPile = RegistryHelper.register(registry, new BlockPile(BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60978_(0.6F).m_60918_(SoundType.f_56740_), true), "terraqueous:loose_hay");
		Values.blockThresh = RegistryHelper.register(registry, new BlockCarpet.Hay(), "terraqueous:thresh");
		Values.blockHay = RegistryHelper.register(registry, new Block(BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60978_(0.6F).m_60918_(SoundType.f_56740_)), "terraqueous:hay_block");
		// End Hay Registry //
		// Begin Ore Registry //
		Values.blockBurniumOre = RegistryHelper.register(registry, new BlockBurniumOre(), "terraqueous:burnium_ore");
		Values.blockBurnium = RegistryHelper.register(registry, new BlockBurnium(), "terraqueous:burnium_block");
		Values.blockBurniumSmooth = RegistryHelper.register(registry, new BlockBurnium(), "terraqueous:smooth_burnium_block");
		Values.blockBurniumMitred = RegistryHelper.register(registry, new BlockBurnium(), "terraqueous:mitred_burnium_block");
		Values.blockBurniumBeveled = RegistryHelper.register(registry, new BlockBurnium(), "terraqueous:beveled_burnium_block");
		Values.blockEndimiumOre = RegistryHelper.register(registry, new BlockEndimiumOre(), "terraqueous:endimium_ore");
		Values.blockEndimium = RegistryHelper.register(registry, new BlockEndimium(), "terraqueous:endimium_block");
		Values.blockEndimiumSmooth = RegistryHelper.register(registry, new BlockEndimium(), "terraqueous:smooth_endimium_block");
		Values.blockEndimiumMitred = RegistryHelper.register(registry, new BlockEndimium(), "terraqueous:mitred_endimium_block");
		Values.blockEndimiumBeveled = RegistryHelper.register(registry, new BlockEndimium(), "terraqueous:beveled_endimium_block");
		// End Ore Registry //
		// Begin Pergola Registry //
		Values.blockPergolaGate = RegistryHelper.register(registry, new BlockPergolaGate(), "terraqueous:pergola_gate");
		Values.blockPergolaRoof = RegistryHelper.register(registry, new BlockPergolaRoof(),  "terraqueous:pergola_roof");
		Values.blockPergolaWall = RegistryHelper.register(registry, new BlockPergolaWall(),  "terraqueous:pergola_wall");
		// End Pergola Registry //
		// Begin Plant Registry //
		Values.blockPlants.put(PlantAPI.PlantType.GRASS, RegistryHelper.register(registry, new BlockTallGrass(), "terraqueous:grass"));
		Values.blockPlants.put(PlantAPI.PlantType.PINEAPPLE, RegistryHelper.register(registry, new BlockPineapple(), "terraqueous:pineapple"));
		Values.blockPlants.put(PlantAPI.PlantType.CACTUS, RegistryHelper.register(registry, new BlockCactus(), "terraqueous:cactus"));
		Values.blockPlants.put(PlantAPI.PlantType.GRAPEVINE, RegistryHelper.register(registry, new BlockVine(PlantAPI.PlantType.GRAPEVINE), "terraqueous:grapevine"));
		Values.blockPlants.put(PlantAPI.PlantType.LIFEVINE, RegistryHelper.register(registry, new BlockVine(PlantAPI.PlantType.LIFEVINE), "terraqueous:lifevine"));
		Values.blockPlants.put(PlantAPI.PlantType.DEATHVINE, RegistryHelper.register(registry, new BlockVine(PlantAPI.PlantType.DEATHVINE), "terraqueous:deathvine"));
		// End Plant Registry //
		// Begin Tree Block Registry //
		for (final PlantAPI.TreeType tree : PlantAPI.TreeType.values())
		{
			// As with clouds, the tree enum's toString is spliced into every id, but the wood type
			// here has no _cloud suffix, so its name is terraqueous. followed by the tree string
			// alone.
			String name = tree.toString();
			final WoodType signType = WoodType.m_61844_(WoodType.create("terraqueous." + name));
			Values.woodtypeTrees.put(tree, signType);
			// Held locally so the potted version on the next lines can wrap it; potted saplings
			// land in the same blockPotted list as the potted flowers, after them.
			Block sapling = RegistryHelper.register(registry, new BlockSapling(tree), "terraqueous:" + name + "_sapling");
			Values.blockSaplings.put(tree, sapling);
			Values.blockPotted.add(RegistryHelper.register(registry, new FlowerPotBlock(sapling, BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60978_(0.0F)), "terraqueous:potted_" + name + "_sapling"));
			// Banana and coconut get their own leaf subclasses and every other tree uses
			// BlockLeaves, but all are stored in blockLeaves under the same id pattern.
			if (tree == PlantAPI.TreeType.BANANA) Values.blockLeaves.put(tree, RegistryHelper.register(registry, new BlockLeavesBanana(tree), "terraqueous:" + name + "_leaves"));
			else if (tree == PlantAPI.TreeType.COCONUT) Values.blockLeaves.put(tree, RegistryHelper.register(registry, new BlockLeavesCoconut(tree), "terraqueous:" + name + "_leaves"));
			else Values.blockLeaves.put(tree, RegistryHelper.register(registry, new BlockLeaves(tree), "terraqueous:" + name + "_leaves"));
			// The two booleans cover the four trunk forms: (true,false) log, (false,false)
			// stripped log, (true,true) wood, (false,true) stripped wood, so the first flag
			// separates unstripped from stripped and the second separates wood from log.
			Values.blockLogs.put(tree, RegistryHelper.register(registry, new BlockTrunk(tree, true, false), "terraqueous:" + name + "_log"));
			Values.blockStrippedLogs.put(tree, RegistryHelper.register(registry, new BlockTrunk(tree, false, false), "terraqueous:stripped_" + name + "_log"));
			Values.blockWoods.put(tree, RegistryHelper.register(registry, new BlockTrunk(tree, true, true), "terraqueous:" + name + "_wood"));
			Values.blockStrippedWoods.put(tree, RegistryHelper.register(registry, new BlockTrunk(tree, false, true), "terraqueous:stripped_" + name + "_wood"));
			// Planks take the tree's wood colour and the fixed strength pair 2.0 and 3.0; the
			// stairs read the planks back from blockPlanks, so planks must be registered before
			// stairs.
			BlockBehaviour.Properties propPlank = BlockBehaviour.Properties.m_60944_(Material.f_76320_, tree.getWoodColor()).m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_);
			Values.blockPlanks.put(tree, RegistryHelper.register(registry, new Block(propPlank), "terraqueous:" + name + "_planks"));
			Values.blockWoodStairs.put(tree, RegistryHelper.register(registry, new BlockStairs.Wood(Values.blockPlanks.get(tree), tree.getWoodColor()), "terraqueous:" + name + "_stairs"));
			Values.blockWoodSlabs.put(tree, RegistryHelper.register(registry, new BlockSlab.Wood(tree.getWoodColor()), "terraqueous:" + name + "_slab"));
			Values.blockWoodFences.put(tree, RegistryHelper.register(registry, new BlockFence.Wood(tree.getWoodColor()), "terraqueous:" + name + "_fence"));
			Values.blockWoodGates.put(tree, RegistryHelper.register(registry, new BlockFenceGate.Wood(tree.getWoodColor()), "terraqueous:" + name + "_fence_gate"));
			Values.blockWoodTrapDoors.put(tree, RegistryHelper.register(registry, new BlockTrapDoor.Wood(tree.getWoodColor()), "terraqueous:" + name + "_trapdoor"));
			Values.blockWoodDoors.put(tree, RegistryHelper.register(registry, new BlockDoor.Wood(tree.getWoodColor()), "terraqueous:" + name + "_door"));
			// Same pairing as in the cloud loop: a local post sign, the shared signType, and a
			// wall sign that takes the post sign.
			Block sign = RegistryHelper.register(registry, new BlockPostSign.Wood(tree.getWoodColor(), signType), "terraqueous:" + name + "_sign");
			Values.blockWoodSigns.put(tree,  sign);
			Values.blockWoodWallSigns.put(tree, RegistryHelper.register(registry, new BlockWallSign.Wood(tree.getWoodColor(), sign, signType), "terraqueous:" + name + "_wall_sign"));
			Values.blockWoodPlates.put(tree, RegistryHelper.register(registry, new BlockPressurePlate.Wood(tree.getWoodColor()), "terraqueous:" + name + "_pressure_plate"));
			Values.blockWoodButtons.put(tree, RegistryHelper.register(registry, new BlockButton.Wood(tree.getWoodColor()), "terraqueous:" + name + "_button"));
		}
		// End Tree Block Registry //
		// Begin Paper and Paper Lantern Registry //
		Values.blockPaper = RegistryHelper.register(registry, new BlockRGB(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(1.5F, 1.0F).m_60918_(Values.soundTypePaper)), "terraqueous:paper_block");
		Values.blockGlowPaper = RegistryHelper.register(registry, new BlockRGB(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(2.5F, 2.0F).m_60918_(Values.soundTypePaper).m_60953_(s -> 15)), "terraqueous:glow_paper");
		Values.blockPaperLantern = RegistryHelper.register(registry, new BlockPaperLantern(14), "terraqueous:paper_lantern");
		// End Paper and Paper Lantern Registry //
		// Begin Walled Concrete Registry //
		for (final DyeColor color : DyeColor.values())
		{
			String name = color.toString();
			Values.blockConcreteEdges.put(color, RegistryHelper.register(registry, new BlockEdge(color.m_41069_()), "terraqueous:" + name + "_concrete_edge"));
			Values.blockConcreteCapitals.put(color, RegistryHelper.register(registry, new BlockColumnCapital(color.m_41069_()), "terraqueous:" + name + "_concrete_capital"));
			Values.blockConcreteColumns.put(color, RegistryHelper.register(registry, new BlockColumn(color.m_41069_()), "terraqueous:" + name + "_concrete_column"));
		}
		// End Walled Concrete Registry //
	}

	/**
	 * Binds each block-entity factory to the blocks that may hold it. It reads the block fields
	 * and maps registerBlocks filled, so it relies on the block registry having fired first.
	 */
	@SubscribeEvent
	public static void registerTileEntities(RegistryEvent.Register<BlockEntityType<?>> event)
	{
		IForgeRegistry<BlockEntityType<?>> registry = event.getRegistry();
		// Begin Tile Entity Registry //
		Values.tileCloudCraftBench = RegistryHelper.register(registry, (pos, state) -> new TileEntityCraftBench(true, pos, state), "terraqueous:cloud_craftbench", new Block[] { Values.blockCloudCraftBench });
		Values.tileCloudCraftFurnace = RegistryHelper.register(registry, (pos, state) -> new TileEntityCraftFurnace(true, pos, state), "terraqueous:cloud_craftfurnace", new Block[] { Values.blockCloudCraftFurnace });
		Values.tileCloudFurnace = RegistryHelper.register(registry, TileEntityCloudFurnace::new, "terraqueous:cloud_furnace", new Block[] { Values.blockCloudFurnace });
		Values.tileCraftBench = RegistryHelper.register(registry, (pos, state) -> new TileEntityCraftBench(false, pos, state), "terraqueous:craftbench", new Block[] { Values.blockCraftBench });
		Values.tileCraftFurnace = RegistryHelper.register(registry, (pos, state) -> new TileEntityCraftFurnace(false, pos, state), "terraqueous:craftfurnace", new Block[] { Values.blockCraftFurnace });
		Values.tileEnderTable = RegistryHelper.register(registry, TileEntityEnderTable::new, "terraqueous:ender_table", new Block[] { Values.blockEnderTable });
		// A single type covers all three pot sizes.
		Values.tileFlowerPot = RegistryHelper.register(registry, TileEntityFlowerPot::new, "terraqueous:flowerpot", new Block[] { Values.blockSmallFlowerPot, Values.blockMediumFlowerPot, Values.blockLargeFlowerPot });
		Values.tilePergolaGate = RegistryHelper.register(registry, TileEntityPergolaGate::new, "terraqueous:pergola.gate", new Block[] { Values.blockPergolaGate });
		Values.tilePlanter = RegistryHelper.register(registry, TileEntityPlanter::new, "terraqueous:planter", new Block[] { Values.blockPlanter });
		// The lambda reads Values.tileRedstone when a block entity is created, not when the lambda
		// is built, so by then the field holds the type this very call returned; tileRGB16 below
		// feeds itself the same way.
		Values.tileRedstone = RegistryHelper.register(registry, (pos, state) -> new TileEntityExtendedRedstone(Values.tileRedstone, pos, state), "terraqueous:extended_redstone", new Block[] { Values.blockGardenWallSpeed });
		// Ten blocks share this type: paper, glow paper, paper lantern, both vapors, vapor
		// lantern, the wave garden fence, picket fence, pergola roof and pergola wall. The pergola
		// gate is absent because it has its own type above.
		Values.tileRGB16 = RegistryHelper.register(registry, (pos, state) -> new TileEntityRGB16(Values.tileRGB16, pos, state), "terraqueous:rgb16",
				new Block[]
				{
					Values.blockPaper, Values.blockGlowPaper, Values.blockPaperLantern, Values.blockWaterVapor, Values.blockGlowVapor,
					Values.blockVaporLantern, Values.blockGardenWallWave, Values.blockPicketFence, Values.blockPergolaRoof, Values.blockPergolaWall
				});
		// The storm forge block is listed for two types, a controller and a static one, so which
		// of the two a placed block creates is decided outside this method.
		Values.tileStormForgeAlter = RegistryHelper.register(registry, TileEntitySFController::new, "terraqueous:stormforge.alter", new Block[] { Values.blockStormForge });
		Values.tileStormForgeBlock = RegistryHelper.register(registry, TileEntitySFStatic::new, "terraqueous:stormforge.block", new Block[] { Values.blockStormForge });
		// Gathers post and wall signs from both the cloud and tree maps so one TileEntitySign type
		// covers all custom signs; the array handed to the register call is sized to this list.
		List<Block> signBlocks = new ArrayList<Block>();
		signBlocks.addAll(Values.blockCloudSigns.values());
		signBlocks.addAll(Values.blockCloudWallSigns.values());
		signBlocks.addAll(Values.blockWoodSigns.values());
		signBlocks.addAll(Values.blockWoodWallSigns.values());
		Values.tileSign = RegistryHelper.register(registry, TileEntitySign::new, "terraqueous:sign", signBlocks.toArray(new Block[0]));
		// End Tile Entity Registry //
	}

	/**
	 * Creates the creative tab first because stackable() reads Values.tabTerraqueous, then
	 * registers block items before plain items, and finally picks the tab icon: the storm scroll
	 * if registerItem set it, otherwise the first flower, otherwise the icon stays unset.
	 */
	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event)
	{
		IForgeRegistry<Item> registry = event.getRegistry();
		Values.tabTerraqueous = new MyCreativeTab("Terraqueous", MyCreativeTab.MyTabType.SEARCH_L);
		// One stackable Properties instance is shared by many items; the few that need a different
		// stack size or rarity build a fresh one through stackable() so the shared instance stays
		// unchanged.
		registerItemBlocks(registry, stackable());
		registerItem(registry, stackable(), unstackable());
		if (Values.itemStormScroll != null) Values.tabTerraqueous.setIcon(new ItemStack(Values.itemStormScroll));
		else if (!Values.blockFlowers.isEmpty()) Values.tabTerraqueous.setIcon(new ItemStack(Values.blockFlowers.get(0)));
	}

	/**
	 * Registers items for blocks made in registerBlocks, in the same groups and order, reading
	 * each block from Values and passing no explicit id. Potted blocks, wall signs, the storm
	 * forge, grass and the pineapple block get no item here.
	 */
	private static void registerItemBlocks(IForgeRegistry<Item> registry, Item.Properties stackable)
	{
		// Begin Cloud Registry //
		for (final CloudAPI.CloudType cloud : CloudAPI.CloudType.values())
		{
			RegistryHelper.register(registry, new BlockItem(Values.blockClouds.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudEdges.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudCapitals.get(cloud), stackable));
			// Columns get a tooltip item keyed by info.terraqueous.column.sneak_place; the
			// concrete columns in the last loop use the same key.
			RegistryHelper.register(registry, new BlockItemWithTooltip(Values.blockCloudColumns.get(cloud), stackable, "info.terraqueous.column.sneak_place"));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudStairs.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudSlabs.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudFences.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudGates.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudTrapDoors.get(cloud), stackable));
			// Doors use the vanilla DoubleHighBlockItem for two-block-tall placement.
			RegistryHelper.register(registry, new DoubleHighBlockItem(Values.blockCloudDoors.get(cloud), stackable));
			// One SignItem serves both the post and the wall sign; it applies 16 to a fresh
			// stackable(), where unstackable() applies 1, so the shared instance passed as
			// stackable is left as it was.
			RegistryHelper.register(registry, new SignItem(stackable().m_41487_(16), Values.blockCloudSigns.get(cloud), Values.blockCloudWallSigns.get(cloud)));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudPlates.get(cloud), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockCloudButtons.get(cloud), stackable));
		}
		// End Cloud Registry //
		// Begin Water/Glow Vapor and Vapor Lantern Registry //
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockWaterVapor, stackable, DyeColor.BLUE));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockGlowVapor, stackable, DyeColor.BLUE));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockVaporLantern, stackable, DyeColor.BLUE));
		// End Water/Glow Vapor and Vapor Lantern Registry //
		// Begin Advanced Crafting Blocks Registry //
		RegistryHelper.register(registry, new BlockItem(Values.blockCloudCraftBench, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockCloudCraftFurnace, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockCloudFurnace, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockCloudWorkbench, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockCraftBench, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockCraftFurnace, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockEnderTable, stackable));
		// End Advanced Crafting Blocks Registry //
		// Begin Doodads Registry //
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadBone, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadBranch, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadBurnium, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadEndimium, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadGlassShards, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadRedSandStone, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadSandStone, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockDoodadStone, stackable));
		// End Doodads Registry //
		// Begin Flower Registry //
		for (Block flower : Values.blockFlowers) RegistryHelper.register(registry, new ItemBlockFlowers(flower, stackable));
		// End Flower Registry //
		// Begin Flower Pot Registry //
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockSmallFlowerPot, stackable, BlockFlowerPot.BASE_COLOR));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockMediumFlowerPot, stackable, BlockFlowerPot.BASE_COLOR));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockLargeFlowerPot, stackable, BlockFlowerPot.BASE_COLOR));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPlanter, stackable, BlockFlowerPot.BASE_COLOR));
		// End Flower Pot Registry //
		// Begin Fence and Wall Registry //
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockGardenWallWave, stackable, DyeColor.WHITE));
		RegistryHelper.register(registry, new BlockItem(Values.blockGardenWallSpike, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockGardenWallTransmute, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockGardenWallNecrotic, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockGardenWallSpeed, stackable));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPicketFence, stackable, DyeColor.WHITE));
		RegistryHelper.register(registry, new BlockItem(Values.blockIronSpikeFence, stackable));
		// End Fence and Wall Registry //
		// Begin Hay Registry //
		RegistryHelper.register(registry, new ItemBlockDryingHay(Values.blockDryingHay, stackable));
		RegistryHelper.register(registry, new ItemBlockPile(Values.blockHayPile, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockThresh, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockHay, stackable));
		// End Hay Registry //
		// Begin Ore Registry //
		RegistryHelper.register(registry, new BlockItem(Values.blockBurniumOre, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockBurnium, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockBurniumSmooth, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockBurniumMitred, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockBurniumBeveled, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockEndimiumOre, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockEndimium, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockEndimiumSmooth, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockEndimiumMitred, stackable));
		RegistryHelper.register(registry, new BlockItem(Values.blockEndimiumBeveled, stackable));
		// End Ore Registry //
		// Begin Pergola Registry //
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPergolaGate, stackable, DyeColor.WHITE));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPergolaRoof, stackable, DyeColor.WHITE));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPergolaWall, stackable, DyeColor.WHITE));
		// End Pergola Registry //
		// Begin Plant Registry //
		RegistryHelper.register(registry, new BlockItem(Values.blockPlants.get(PlantAPI.PlantType.CACTUS), stackable));
		RegistryHelper.register(registry, new ItemBlockVine(PlantAPI.PlantType.GRAPEVINE, Values.blockPlants.get(PlantAPI.PlantType.GRAPEVINE), stackable));
		RegistryHelper.register(registry, new ItemBlockVine(PlantAPI.PlantType.LIFEVINE, Values.blockPlants.get(PlantAPI.PlantType.LIFEVINE), stackable));
		RegistryHelper.register(registry, new ItemBlockVine(PlantAPI.PlantType.DEATHVINE, Values.blockPlants.get(PlantAPI.PlantType.DEATHVINE), stackable));
		// End Plant Registry //
		// Begin Tree Block Registry //
		for (final PlantAPI.TreeType tree : PlantAPI.TreeType.values())
		{
			RegistryHelper.register(registry, new BlockItem(Values.blockSaplings.get(tree), stackable));
			RegistryHelper.register(registry, new ItemBlockLeaves(tree, Values.blockLeaves.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockLogs.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockStrippedLogs.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoods.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockStrippedWoods.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockPlanks.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodStairs.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodSlabs.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodFences.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodGates.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodTrapDoors.get(tree), stackable));
			RegistryHelper.register(registry, new DoubleHighBlockItem(Values.blockWoodDoors.get(tree), stackable));
			RegistryHelper.register(registry, new SignItem(stackable().m_41487_(16), Values.blockWoodSigns.get(tree), Values.blockWoodWallSigns.get(tree)));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodPlates.get(tree), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockWoodButtons.get(tree), stackable));
		}
		// End Tree Block Registry //
		// Begin Paper and Paper Lantern Registry //
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPaper, stackable, DyeColor.WHITE));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockGlowPaper, stackable, DyeColor.WHITE));
		RegistryHelper.register(registry, new ItemBlockRGB(Values.blockPaperLantern, stackable, DyeColor.WHITE));
		// End Paper and Paper Lantern Registry //
		// Begin Walled Concrete Registry //
		for (final DyeColor color : DyeColor.values())
		{
			RegistryHelper.register(registry, new BlockItem(Values.blockConcreteEdges.get(color), stackable));
			RegistryHelper.register(registry, new BlockItem(Values.blockConcreteCapitals.get(color), stackable));
			RegistryHelper.register(registry, new BlockItemWithTooltip(Values.blockConcreteColumns.get(color), stackable, "info.terraqueous.column.sneak_place"));
		}
		// End Walled Concrete Registry //
	}

	/**
	 * Registers standalone items under explicit ids and records most of them in Values. The fruit
	 * maps are keyed by plant and tree type so setCompostInfo and other code can go from a plant
	 * to its fruit. Several dusts, the lumps and the two unused talismans are registered without
	 * being stored.
	 */
	private static void registerItem(IForgeRegistry<Item> registry, Item.Properties stackable, Item.Properties unstackable)
	{
		// Uses the pineapple block from registerBlocks and registers under terraqueous:pineapple,
		// the block's own id, which works because blocks and items live in separate registries.
		Values.itemPlantFruit.put(PlantAPI.PlantType.PINEAPPLE, RegistryHelper.register(registry, new ItemCropFood(Values.blockPlants.get(PlantAPI.PlantType.PINEAPPLE), food(5, 0.3F)), "terraqueous:pineapple"));
		Values.itemPlantFruit.put(PlantAPI.PlantType.CACTUS, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:pricklypear"));
		Values.itemPlantFruit.put(PlantAPI.PlantType.GRAPEVINE, RegistryHelper.register(registry, new ItemFood(food(2, 0.3F)), "terraqueous:grapes"));
		// Life and death fruit pass true for the third food argument and apply 8 to the resulting
		// Properties in place of the default stack size; death fruit restores 0 hunger and 0
		// saturation.
		Values.itemPlantFruit.put(PlantAPI.PlantType.LIFEVINE, RegistryHelper.register(registry, new ItemEffectFood.LifeFruit(food(2, 0.0F, true).m_41487_(8)), "terraqueous:lifefruit"));
		Values.itemPlantFruit.put(PlantAPI.PlantType.DEATHVINE, RegistryHelper.register(registry, new ItemEffectFood.DeathFruit(food(0, 0.0F, true).m_41487_(8)), "terraqueous:deathfruit"));
		// Apple trees reuse the vanilla item, so nothing is registered for them; setCompostInfo
		// later uses this same item as its copy source.
		Values.itemTreeFruit.put(PlantAPI.TreeType.APPLE, Items.f_42410_);
		Values.itemTreeFruit.put(PlantAPI.TreeType.CHERRY, RegistryHelper.register(registry, new ItemFood(food(2, 0.3F)), "terraqueous:cherry"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.ORANGE, RegistryHelper.register(registry, new ItemFood(food(4, 0.3F)), "terraqueous:orange"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.PEAR, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:pear"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.PEACH, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:peach"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.MANGO, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:mango"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.LEMON, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:lemon"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.PLUM, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:plum"));
		// Reads Values.entityCoconut, the same object registerEntities registers, so that entity
		// type must already exist when items are registered.
		Values.itemTreeFruit.put(PlantAPI.TreeType.COCONUT, RegistryHelper.register(registry, new ItemSpawnFood(Values.entityCoconut, food(5, 0.3F)), "terraqueous:coconut"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.BANANA, RegistryHelper.register(registry, new ItemFood(food(3, 0.3F)), "terraqueous:banana"));
		Values.itemTreeFruit.put(PlantAPI.TreeType.MULBERRY, RegistryHelper.register(registry, new ItemFood(food(2, 0.3F)), "terraqueous:mulberry"));
		// Neither talisman is stored in Values; both carry the info.dallelin.unused tooltip.
		RegistryHelper.register(registry, new ItemWithTooltip(stackable, "info.dallelin.unused"), "terraqueous:unbaked_cloud_talisman");
		RegistryHelper.register(registry, new ItemWithTooltip(stackable, "info.dallelin.unused"), "terraqueous:baked_cloud_talisman");
		Values.itemAssembledCloudTalisman = RegistryHelper.register(registry, new Item(stackable), "terraqueous:assembled_cloud_talisman");
		Values.itemLeatherScraps = RegistryHelper.register(registry, new Item(stackable), "terraqueous:leather_scraps");
		Values.itemGlassShard = RegistryHelper.register(registry, new Item(stackable), "terraqueous:glass_shard");
		// A fresh stackable() again, so the rarity set here does not reach the shared stackable
		// instance.
		Values.itemEnderBook = RegistryHelper.register(registry, new Item(stackable().m_41497_(Rarity.UNCOMMON)), "terraqueous:ender_book");
		Values.itemBurniumDust = RegistryHelper.register(registry, new Item(stackable), "terraqueous:burnium_dust");
		Values.itemBurniumGem = RegistryHelper.register(registry, new Item(stackable), "terraqueous:burnium_gem");
		Values.itemEndimiumDust = RegistryHelper.register(registry, new Item(stackable), "terraqueous:endimium_dust");
		Values.itemEndimiumGem = RegistryHelper.register(registry, new Item(stackable), "terraqueous:endimium_gem");
		Values.itemEnderDust = RegistryHelper.register(registry, new Item(stackable), "terraqueous:ender_dust");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:iron_dust");
		Values.itemGoldDust = RegistryHelper.register(registry, new Item(stackable), "terraqueous:gold_dust");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:copper_dust");
		Values.itemCoalDust = RegistryHelper.register(registry, new Item(stackable), "terraqueous:coal_dust");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:amethyst_dust");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:diamond_dust");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:emerald_dust");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:sandstone_lump");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:gravel_lump");
		RegistryHelper.register(registry, new Item(stackable), "terraqueous:red_sandstone_lump");
		// Assigned here so that registerItems finds it non-null when choosing the tab icon.
		Values.itemStormScroll = RegistryHelper.register(registry, new ItemScroll(unstackable), "terraqueous:storm_scroll");
		Values.itemWaterPearl = RegistryHelper.register(registry, new ItemWaterPearl(stackable), "terraqueous:water_pearl");
		// Built once and shared by the seven items that follow it; the multitool and scythe take
		// the plain unstackable instance instead.
		Item.Properties unstackable_nodamage = unstackable().m_41503_(0);
		Values.itemBurniumBelt = RegistryHelper.register(registry, new ItemBurniumBelt(unstackable_nodamage), "terraqueous:burnium_belt");
		Values.itemCloudTalisman = RegistryHelper.register(registry, new ItemCloudTalisman(unstackable_nodamage), "terraqueous:cloud_talisman");
		Values.itemEnderMonocle = RegistryHelper.register(registry, new ItemEnderMonocle(unstackable_nodamage), "terraqueous:ender_monocle");
		Values.itemToonTrotters = RegistryHelper.register(registry, new ItemToonTrotters(unstackable_nodamage), "terraqueous:toon_trotters");
		Values.itemCloudStaff = RegistryHelper.register(registry, new ItemCloudStaff(unstackable_nodamage), "terraqueous:cloud_staff");
		Values.itemColorizer = RegistryHelper.register(registry, new ItemColorizer(unstackable_nodamage), "terraqueous:colorizer");
		Values.itemHammer = RegistryHelper.register(registry, new ItemHammer(unstackable_nodamage), "terraqueous:hammer");
		Values.itemMultiTool = RegistryHelper.register(registry, new ItemMultiTool(unstackable), "terraqueous:multitool");
		Values.itemScythe = RegistryHelper.register(registry, new ItemScythe(unstackable), "terraqueous:scythe");
	}

	/**
	 * Returns a new Properties on each call, placed in the mod tab; because it reads
	 * Values.tabTerraqueous, any call before registerItems creates the tab would bind items to
	 * whatever that field held.
	 */
	private static Item.Properties stackable() { return new Item.Properties().m_41491_(Values.tabTerraqueous); }

	/**
	 * Starts from a fresh stackable() and applies 1, the counterpart of the 16 used for sign
	 * items.
	 */
	private static Item.Properties unstackable() { return stackable().m_41487_(1); }

	/**
	 * Two-argument form with alwaysEdible fixed to false; for example food(5, 0.3F) serves the
	 * pineapple and the coconut.
	 */
	private static Item.Properties food(int hunger, float saturation) { return food(hunger, saturation, false); }

	/**
	 * Builds a fresh FoodProperties from hunger and saturation on a fresh stackable(); the true
	 * branch adds one extra builder call, m_38765_, before building, and otherwise both branches
	 * match.
	 */
	private static Item.Properties food(int hunger, float saturation, boolean alwaysEdible)
	{
		if (alwaysEdible) return stackable().m_41489_(new FoodProperties.Builder().m_38760_(hunger).m_38758_(saturation).m_38765_().m_38767_());
		return stackable().m_41489_(new FoodProperties.Builder().m_38760_(hunger).m_38758_(saturation).m_38767_());
	}

	/**
	 * Hands the event straight to CapabilityStormForge, which does its own registration with it.
	 */
	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event)
	{
		CapabilityStormForge.register(event);
	}

	/**
	 * Registers the coconut entity type already held in Values instead of creating one, so it is
	 * the same object the coconut item was constructed with.
	 */
	@SubscribeEvent
	public static void registerEntities(RegistryEvent.Register<EntityType<?>> event)
	{
		IForgeRegistry<EntityType<?>> registry = event.getRegistry();
		registry.register(Values.entityCoconut);
	}

	/**
	 * Both addiction effects are separate instances of one class with the same colour argument,
	 * registered under the crash and withdraw ids. registerPotions wraps the firewater and
	 * displacement effects, so those two fields must be set before the potion event.
	 */
	@SubscribeEvent
	public static void registerEffects(RegistryEvent.Register<MobEffect> event)
	{
		IForgeRegistry<MobEffect> registry = event.getRegistry();
		Values.effectDeathFruitCrash = RegistryHelper.register(registry, new EffectDeathFruitAddiction(0x3B1313), "terraqueous:deathfruit_crash");
		Values.effectDeathFruitWithdraw = RegistryHelper.register(registry, new EffectDeathFruitAddiction(0x3B1313), "terraqueous:deathfruit_withdraw");
		Values.effectFireWater = RegistryHelper.register(registry, new EffectFirewater(), "terraqueous:firewater");
		Values.effectDisplacement= RegistryHelper.register(registry, new EffectDisplacement(), "terraqueous:displacement");
	}

	@SubscribeEvent
	public static void registerPotions(RegistryEvent.Register<Potion> event)
	{
		IForgeRegistry<Potion> registry = event.getRegistry();
		// Each potion holds one MobEffectInstance whose duration argument is 1.
		Values.potionFireWater = RegistryHelper.register(registry, new Potion(new MobEffectInstance(Values.effectFireWater, 1)), "terraqueous:firewater");
		Values.potionDisplacement = RegistryHelper.register(registry, new Potion(new MobEffectInstance(Values.effectDisplacement, 1)), "terraqueous:displacement");
	}

	/**
	 * Each serializer is named with setRegistryName before registering, giving the ids
	 * terraqueous:multitool and terraqueous:glassshards that loot modifier data refers to.
	 */
	@SubscribeEvent
	public static void registerModifierSerializers(RegistryEvent.Register<GlobalLootModifierSerializer<?>> event)
	{
		IForgeRegistry<GlobalLootModifierSerializer<?>> registry = event.getRegistry();
		registry.register(new MultiToolLootHandler.Serializer().setRegistryName(new ResourceLocation("terraqueous:multitool")));
		registry.register(new GlassShardLootHandler.Serializer().setRegistryName(new ResourceLocation("terraqueous:glassshards")));
	}

	@SubscribeEvent
	public static void registerSounds(RegistryEvent.Register<SoundEvent> event)
	{
		IForgeRegistry<SoundEvent> registry = event.getRegistry();
		// Each SoundEvent is created with the same location as the id it is registered under.
		Values.soundArc = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:arc")), "terraqueous:arc");
		Values.soundSpark = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:spark")), "terraqueous:spark");
		Values.soundHammer = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:hammer")), "terraqueous:hammer");
		Values.soundRattle = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:rattle")), "terraqueous:rattle");
		Values.soundSpray = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:spray")), "terraqueous:spray");
		Values.soundSprayAir = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:spray_air")), "terraqueous:spray_air");
		Values.soundPipette = RegistryHelper.register(registry, new SoundEvent(new ResourceLocation("terraqueous:pipette")), "terraqueous:pipette");
	}

	/**
	 * Not an event handler, so it runs only when called, and it needs the block maps filled by
	 * registerBlocks. Paper and paper lantern get the fixed pair 20 and 30; every other group
	 * copies its two fire values from the default state of the Blocks constant given as base.
	 */
	static void setFireInfo()
	{
		// The cast depends on that Blocks constant being a FireBlock, which is what exposes the
		// per-block fire settings used below.
		FireBlock fireBlock = (FireBlock)Blocks.f_50083_;
		fireBlock.m_53444_(Values.blockPaper, 20, 30);
		fireBlock.m_53444_(Values.blockPaperLantern, 20, 30);
		setFireInfo(fireBlock, Values.blockFlowers, Blocks.f_50111_.m_49966_());
		// A PlantType absent from blockPlants yields null here, which the single-block overload
		// skips.
		setFireInfo(fireBlock, Values.blockPlants.get(PlantAPI.PlantType.GRASS), Blocks.f_50034_.m_49966_());
		setFireInfo(fireBlock, Values.blockPlants.get(PlantAPI.PlantType.CACTUS), Blocks.f_50128_.m_49966_());
		setFireInfo(fireBlock, Values.blockPlants.get(PlantAPI.PlantType.GRAPEVINE), Blocks.f_50191_.m_49966_());
		setFireInfo(fireBlock, Values.blockPlants.get(PlantAPI.PlantType.LIFEVINE), Blocks.f_50191_.m_49966_());
		setFireInfo(fireBlock, Values.blockPlants.get(PlantAPI.PlantType.DEATHVINE), Blocks.f_50191_.m_49966_());
		setFireInfo(fireBlock, Values.blockDryingHay, Blocks.f_50359_.m_49966_());
		setFireInfo(fireBlock, Values.blockHayPile, Blocks.f_50335_.m_49966_());
		setFireInfo(fireBlock, Values.blockThresh, Blocks.f_50359_.m_49966_());
		setFireInfo(fireBlock, Values.blockHay, Blocks.f_50335_.m_49966_());
		setFireInfo(fireBlock, Values.blockSaplings.values(), Blocks.f_50746_.m_49966_());
		setFireInfo(fireBlock, Values.blockLogs.values(), Blocks.f_49999_.m_49966_());
		setFireInfo(fireBlock, Values.blockStrippedLogs.values(), Blocks.f_50010_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoods.values(), Blocks.f_50011_.m_49966_());
		setFireInfo(fireBlock, Values.blockStrippedWoods.values(), Blocks.f_50044_.m_49966_());
		setFireInfo(fireBlock, Values.blockLeaves.values(), Blocks.f_50050_.m_49966_());
		setFireInfo(fireBlock, Values.blockPlanks.values(), Blocks.f_50705_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodSigns.values(), Blocks.f_50095_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodWallSigns.values(), Blocks.f_50158_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodPlates.values(), Blocks.f_50167_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodTrapDoors.values(), Blocks.f_50216_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodStairs.values(), Blocks.f_50086_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodButtons.values(), Blocks.f_50251_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodSlabs.values(), Blocks.f_50398_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodGates.values(), Blocks.f_50192_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodFences.values(), Blocks.f_50132_.m_49966_());
		setFireInfo(fireBlock, Values.blockWoodDoors.values(), Blocks.f_50154_.m_49966_());
		// Potted flowers and potted saplings are handled together, since both loops in
		// registerBlocks added to blockPotted.
		setFireInfo(fireBlock, Values.blockPotted, Blocks.f_50277_.m_49966_());
	}

	/**
	 * Applies the single-block form to each element; an empty collection changes nothing.
	 */
	private static void setFireInfo(FireBlock fireBlock, Collection<Block> blocks, BlockState base)
	{
		for (Block block : blocks) setFireInfo(fireBlock, block, base);
	}

	/**
	 * Skips null; otherwise reads the two fire values the fire block holds for base and registers
	 * that same pair for block.
	 */
	private static void setFireInfo(FireBlock fireBlock, Block block, BlockState base)
	{
		if (block != null) fireBlock.m_53444_(block, fireBlock.m_53494_(base), fireBlock.m_53492_(base));
	}

	/**
	 * Called separately like setFireInfo and needs both blocks and items registered, since blocks
	 * are turned into their items. Each group copies the compost chance of a vanilla item and
	 * falls back to the given number when that item has no entry.
	 */
	static void setCompostInfo()
	{
		addToCompost(Values.blockFlowers, Items.f_41939_, 0.5F);
		addToCompost(Values.blockPlants.get(PlantAPI.PlantType.CACTUS), Items.f_41982_, 0.5F);
		addToCompost(Values.blockPlants.get(PlantAPI.PlantType.GRAPEVINE), Items.f_42029_, 0.5F);
		addToCompost(Values.blockPlants.get(PlantAPI.PlantType.LIFEVINE), Items.f_42029_, 0.5F);
		addToCompost(Values.blockPlants.get(PlantAPI.PlantType.DEATHVINE), Items.f_42029_, 0.5F);
		addToCompost(Values.blockDryingHay, Items.f_41864_, 0.5F);
		addToCompost(Values.blockHayPile, Items.f_41864_, 0.5F);
		addToCompost(Values.blockThresh, Items.f_41864_, 0.5F);
		// The full hay block copies a different item and has a higher fallback, 0.85, than the
		// three loose hay forms at 0.5.
		addToCompost(Values.blockHay, Items.f_42129_, 0.85F);
		addToCompost(Values.blockSaplings.values(), Items.f_42799_, 0.3F);
		addToCompost(Values.blockLeaves.values(), Items.f_41896_, 0.3F);
		// Fruit maps hold Items, which are used directly. The apple entry in itemTreeFruit is the
		// copy source itself, so its chance is put back unchanged, or set to 0.65 if the map had
		// no entry for it.
		addToCompost(Values.itemPlantFruit.values(), Items.f_42410_, 0.65F);
		addToCompost(Values.itemTreeFruit.values(), Items.f_42410_, 0.65F);
	}

	/**
	 * Typed as Collection<?> because it is fed both Block and Item collections; each element goes
	 * through the single-object form.
	 */
	private static void addToCompost(Collection<?> objects, Item copyFrom, float fallback)
	{
		for (Object object : objects) addToCompost(object, copyFrom, fallback);
	}

	/**
	 * A Block is turned into its item with Item.m_41439_, an Item is used as is, and anything else
	 * becomes null and is skipped. The chance written to ComposterBlock.f_51914_ is copyFrom's
	 * existing entry or fallback, and fallback alone when copyFrom is null; a flower whose copy
	 * source has no entry gets 0.5F.
	 */
	private static void addToCompost(Object object, Item copyFrom, float fallback)
	{
		Item item = object instanceof Block ? Item.m_41439_((Block)object) : object instanceof Item ? (Item)object : null;
		if (item != null) ComposterBlock.f_51914_.put(item, copyFrom != null ? ComposterBlock.f_51914_.getOrDefault(copyFrom, fallback) : fallback);
	}

	/**
	 * Two RangedAttributes with default 0, one bounded 0 to 200 for addiction and one 0 to 180 for
	 * the timer; RangedAttribute clamps values outside those bounds. Both are stored in Values
	 * before being registered together.
	 */
	@SubscribeEvent
	public static void registerAttributes(RegistryEvent.Register<Attribute> event)
	{
		IForgeRegistry<Attribute> registry = event.getRegistry();
		Values.attributeDeathFruitAddiction = new RangedAttribute("terraqueous.deathfruit.addiction", 0.0D, 0.0D, 200.0D).setRegistryName("terraqueous:deathfruit_addiction");
		Values.attributeDeathFruitTimer = new RangedAttribute("terraqueous.deathfruit.timer", 0.0D, 0.0D, 180.0D).setRegistryName("terraqueous:deathfruit_timer");
		registry.registerAll(Values.attributeDeathFruitAddiction, Values.attributeDeathFruitTimer);
	}

	/**
	 * Most menu factories read a value from the extra data buffer, use it to look up the block
	 * entity in the player's level, and build the container only when that block entity has the
	 * expected class; any other block entity or none makes the factory return null.
	 */
	@SubscribeEvent
	public static void registerContainers(RegistryEvent.Register<MenuType<?>> event)
	{
		IForgeRegistry<MenuType<?>> registry = event.getRegistry();
		registry.register(IForgeMenuType.create((windowId, invPlayer, data) ->
		{
			BlockEntity tile = invPlayer.f_35978_.f_19853_.m_7702_(data.m_130135_());
			return tile instanceof TileEntityCloudFurnace ? new ContainerCloudFurnace(windowId, invPlayer, (TileEntityCloudFurnace)tile) : null;
		}).setRegistryName("terraqueous:cloudfurnace"));

		// Unlike the others, this factory has no block-entity check: it passes the window id,
		// inventory, level and read value straight to ContainerCloudWorkbench, matching its block
		// having no block-entity type.
		registry.register(IForgeMenuType.create((windowId, invPlayer, data) ->
		{
			return new ContainerCloudWorkbench(windowId, invPlayer, invPlayer.f_35978_.f_19853_, data.m_130135_());
		}).setRegistryName("terraqueous:cloudworkbench"));

		registry.register(IForgeMenuType.create((windowId, invPlayer, data) ->
		{
			BlockEntity tile = invPlayer.f_35978_.f_19853_.m_7702_(data.m_130135_());
			return tile instanceof TileEntityCraftBench ? new ContainerCraftBench(windowId, invPlayer, (TileEntityCraftBench)tile) : null;
		}).setRegistryName("terraqueous:craftbench"));

		registry.register(IForgeMenuType.create((windowId, invPlayer, data) ->
		{
			BlockEntity tile = invPlayer.f_35978_.f_19853_.m_7702_(data.m_130135_());
			return tile instanceof TileEntityCraftFurnace ? new ContainerCraftFurnace(windowId, invPlayer, (TileEntityCraftFurnace)tile) : null;
		}).setRegistryName("terraqueous:craftfurnace"));

		registry.register(IForgeMenuType.create((windowId, invPlayer, data) ->
		{
			BlockEntity tile = invPlayer.f_35978_.f_19853_.m_7702_(data.m_130135_());
			return tile instanceof TileEntityEnderTable ? new ContainerEnderTable(windowId, invPlayer, (TileEntityEnderTable)tile) : null;
		}).setRegistryName("terraqueous:endertable"));

		registry.register(IForgeMenuType.create((windowId, invPlayer, data) ->
		{
			BlockEntity tile = invPlayer.f_35978_.f_19853_.m_7702_(data.m_130135_());
			// Requires the controller type specifically, so a static storm forge block entity at
			// the read position yields null.
			return tile instanceof TileEntitySFController ? new ContainerStormForge(windowId, invPlayer, (TileEntitySFController)tile) : null;
		}).setRegistryName("terraqueous:stormforge"));
	}

	/**
	 * Client-only and not subscribed to any event, so it runs only when called, after the
	 * Values.Container menu types are set; each call pairs a menu type with the constructor of its
	 * screen.
	 */
	@OnlyIn(Dist.CLIENT)
	static void registerScreenFactories()
	{
		MenuScreens.m_96206_(Values.Container.CLOUDFURNACE, GuiCloudFurnace::new);
		MenuScreens.m_96206_(Values.Container.CLOUDWORKBENCH, GuiCloudWorkbench::new);
		MenuScreens.m_96206_(Values.Container.CRAFTBENCH, GuiCraftBench::new);
		MenuScreens.m_96206_(Values.Container.CRAFTFURNACE, GuiCraftFurnace::new);
		MenuScreens.m_96206_(Values.Container.ENDERTABLE, GuiEnderTable::new);
		MenuScreens.m_96206_(Values.Container.STORMFORGE, GuiStormForge::new);
	}

	/**
	 * SimpleRecipeSerializer wraps CloudStaffOutputRecipe's constructor under
	 * terraqueous:cloud_staff_output, the id recipe data uses to select this serializer.
	 */
	@SubscribeEvent
	public static void registerRecipeSerializers(RegistryEvent.Register<RecipeSerializer<?>> event)
	{
		IForgeRegistry<RecipeSerializer<?>> registry = event.getRegistry();
		registry.register(new SimpleRecipeSerializer<>(CloudStaffOutputRecipe::new).setRegistryName("terraqueous:cloud_staff_output"));
	}
}
