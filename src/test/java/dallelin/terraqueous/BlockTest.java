/*
 * Puts the mod's blocks into the host's overworld and drives them the way the game would. That
 * means random ticks, use with and without items, stepping and falling, neighbour updates,
 * breaking through the player's game mode, level ticks and posted events. Before each test
 * Host.load is called and a new player is made in that overworld. The overworld is kept between
 * tests, so each test places its blocks at its own x along z 200, and several tests set the day
 * time back to 1000 after changing it. Outcomes that depend on chance are reached by loops that
 * stop at the first success and cap their tries.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.EntityCollisionContext;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.EventHandler;
import dallelin.terraqueous.common.block.BlockBurnium;
import dallelin.terraqueous.common.block.BlockCactus;
import dallelin.terraqueous.common.block.BlockCloud;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.block.BlockDoor;
import dallelin.terraqueous.common.block.BlockDryingHay;
import dallelin.terraqueous.common.block.BlockEndimium;
import dallelin.terraqueous.common.block.BlockFlowers;
import dallelin.terraqueous.common.block.BlockLeaves;
import dallelin.terraqueous.common.block.BlockLeavesBase;
import dallelin.terraqueous.common.block.BlockPergola;
import dallelin.terraqueous.common.block.BlockPergolaGate;
import dallelin.terraqueous.common.block.BlockPineapple;
import dallelin.terraqueous.common.block.BlockPlanter;
import dallelin.terraqueous.common.block.BlockTrunk;
import dallelin.terraqueous.common.block.BlockVine;
import dallelin.terraqueous.common.component.DoorStyle;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.entity.EntityCoconut;
import dallelin.terraqueous.common.item.ItemBlockDoor;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.tileentity.TileEntityChest;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;
import standin.Host;

/**
 * The mod's blocks behave as a player meets them in the world.
 */
class BlockTest
{
	/**
	 * Replaced before each test; the level is the host's overworld, which every test shares.
	 */
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
	}

	/**
	 * Puts the state at (x, 64, 200) on a grass block, overwriting whatever was left there, and
	 * returns the position.
	 */
	private BlockPos place(int x, BlockState state)
	{
		BlockPos pos = new BlockPos(x, 64, 200);
		this.level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		this.level.setBlock(pos, state, Block.UPDATE_ALL);
		return pos;
	}

	/**
	 * Hit on the top face at the block's centre.
	 */
	private static BlockHitResult hit(BlockPos pos)
	{
		return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
	}

	@Test
	void cloudsHoldUpOnlyCloudWalkersPutOutFireAndSoftenFalls()
	{
		BlockCloud cloud = (BlockCloud) Roster.Blocks.LIGHT_CLOUD.get();
		BlockPos pos = this.place(0, cloud.defaultBlockState());
		EntityCollisionContext context = new EntityCollisionContext(this.player);
		// Without cloud walk the collision shape is empty, so the player would sink through; once
		// the grant is made the cloud collides.
		assertTrue(cloud.getCollisionShape(cloud.defaultBlockState(), this.level, pos, context).isEmpty());

		CloudAPI.grantCloudWalk(this.player, "test");
		assertFalse(cloud.getCollisionShape(cloud.defaultBlockState(), this.level, pos, context).isEmpty());
		// Revoked again so the fire and fall checks run on a player without cloud walk.
		CloudAPI.revokeCloudWalk(this.player, "test");

		this.player.igniteForSeconds(5);
		// Stepping on the cloud puts out the five-second fire set just above.
		cloud.stepOn(this.level, pos, cloud.defaultBlockState(), this.player);
		assertFalse(this.player.isOnFire());
		this.player.fallDistance = 30;
		// Landing on the cloud from 30 blocks resets the fall distance to 0.
		cloud.fallOn(this.level, cloud.defaultBlockState(), pos, this.player, 30);
		assertEquals(0, this.player.fallDistance);
	}

	@Test
	void doodadsDropTheirConfiguredLootAndSharpOnesHurt()
	{
		BlockDoodad branch = (BlockDoodad) Roster.Blocks.DOODAD_BRANCH.get();
		boolean dropped = false;
		// Branch drops depend on chance, so up to 500 rolls are made, stopping at the first drop
		// list that is not empty.
		for (int i = 0; i < 500 && !dropped; i++)
			dropped = !branch.getDrops(branch.defaultBlockState(), new LootParams.Builder(this.level)).isEmpty();
		assertTrue(dropped);

		BlockDoodad glass = (BlockDoodad) Roster.Blocks.DOODAD_GLASSSHARDS.get();
		// The glass-shard doodad's first drop is its own shard item.
		assertEquals(Roster.Items.DOODAD_GLASSSHARDS.get(), glass.getDrops(glass.defaultBlockState(), new LootParams.Builder(this.level)).get(0).getItem());
		BlockPos pos = this.place(4, glass.defaultBlockState());
		glass.entityInside(glass.defaultBlockState(), this.level, pos, this.player);
		// getDamageTaken records each hit. One entry means the bare-footed player was hurt once,
		// and with boots on the second touch adds nothing.
		assertEquals(1, this.player.getDamageTaken().size());
		this.player.setItemSlot(net.minecraft.world.entity.EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
		glass.entityInside(glass.defaultBlockState(), this.level, pos, this.player);
		assertEquals(1, this.player.getDamageTaken().size());
	}

	@Test
	void burniumBurnsAndEndimiumTeleportsWhoTouchesIt()
	{
		BlockBurnium burnium = (BlockBurnium) Roster.Blocks.BURNIUM_BLOCK.get();
		BlockPos pos = this.place(8, burnium.defaultBlockState());
		burnium.stepOn(this.level, pos, burnium.defaultBlockState(), this.player);
		assertTrue(this.player.isOnFire());
		assertEquals(1, this.player.getDamageTaken().size());
		Zombie zombie = new Zombie(EntityType.ZOMBIE, this.level);
		// Fire resistance keeps the zombie from taking any damage from the same block.
		zombie.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200));
		burnium.stepOn(this.level, pos, burnium.defaultBlockState(), zombie);
		assertTrue(zombie.getDamageTaken().isEmpty());

		BlockEndimium ore = (BlockEndimium) Roster.Blocks.ENDIMIUM_ORE.get();
		// A 13 by 13 grass floor at y 63, centred on (20, 200), gives a teleport somewhere to
		// land.
		for (int x = -6; x <= 6; x++)
			for (int z = -6; z <= 6; z++)
			{
				this.level.setBlock(new BlockPos(20 + x, 63, 200 + z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
				// The overworld is shared: other tests' blocks are cleared from where the walker may land.
				for (int y = 64; y <= 72; y++) this.level.setBlock(new BlockPos(20 + x, y, 200 + z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
		BlockPos orePos = new BlockPos(20, 64, 200);
		this.level.setBlock(orePos, ore.defaultBlockState(), Block.UPDATE_ALL);
		ServerPlayer walker = new ServerPlayer(this.level);
		// Standing a little above the ore: a teleport always lands on a whole block height.
		walker.setPos(20.5, 65.25, 200.5);
		ore.stepOn(this.level, orePos, ore.defaultBlockState(), walker);
		// A changed Y shows that the walker was teleported.
		assertNotEquals(65.25, walker.getY());

		// The walker rests for a while after a teleport, and ender mobs are never sent off.
		walker.setPos(20.5, 65.25, 200.5);
		ore.stepOn(this.level, orePos, ore.defaultBlockState(), walker);
		// Put back at the start, a second step straight away leaves the walker in place.
		assertEquals(65.25, walker.getY());
		EnderMan enderman = new EnderMan(null, this.level);
		enderman.setPos(20.5, 65.25, 200.5);
		ore.stepOn(this.level, orePos, ore.defaultBlockState(), enderman);
		assertEquals(65.25, enderman.getY());
	}

	@Test
	void flowersGrowThenSpreadAndTheTricksterBloomCursesWhoTouchesIt()
	{
		BlockFlowers rose = (BlockFlowers) Roster.Blocks.FLOWER_ROSE.get();
		BlockPos pos = this.place(30, rose.defaultBlockState());
		// Grass under the 9 by 9 square around the rose (place already set the centre) gives it
		// room to spread.
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				if (x != 0 || z != 0) this.level.setBlock(pos.offset(x, -1, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		// The first bonemeal grows the rose to size 1 instead of spreading it.
		rose.performBonemeal(this.level, this.level.random, pos, rose.defaultBlockState());
		assertEquals(1, this.level.getBlockState(pos).getValue(BlockFlowers.SIZE));
		int roses = 0;
		// Further bonemeal is tried up to 200 times, recounting the square each time, until a
		// second rose appears. Expecting exactly 2 shows that one bonemeal adds no more than one
		// rose.
		for (int i = 0; i < 200 && roses < 2; i++)
		{
			rose.performBonemeal(this.level, this.level.random, pos, this.level.getBlockState(pos));
			roses = 0;
			for (int x = -4; x <= 4; x++)
				for (int z = -4; z <= 4; z++)
					if (this.level.getBlockState(pos.offset(x, 0, z)).is(rose)) roses++;
		}
		assertEquals(2, roses);

		BlockState bloom = Roster.Blocks.FLOWER_TRICKSTER_BLOOM.get().defaultBlockState();
		BlockPos bloomPos = this.place(50, bloom);
		// A drawn entry whose effect the game lacks is dropped without effect, so touch again.
		for (int touch = 0; touch < 20 && this.player.getActiveEffects().isEmpty(); touch++)
		{
			bloom.entityInside(this.level, bloomPos, this.player);
			// Up to 2400 living updates run after each touch, stopping once the player has any
			// effect.
			for (int tick = 0; tick < 2400 && this.player.getActiveEffects().isEmpty(); tick++) EventHandler.onLivingUpdate(this.player);
		}
		assertFalse(this.player.getActiveEffects().isEmpty());
	}

	@Test
	void aFlowerWithersOnFarmlandAndNeverSpreadsFromAPlanter()
	{
		BlockFlowers rose = (BlockFlowers) Roster.Blocks.FLOWER_ROSE.get();
		BlockPos pos = this.place(60, rose.defaultBlockState());
		// Farmland replaces the grass under the rose, and a single random tick then removes the
		// rose.
		this.level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
		rose.defaultBlockState().randomTick(this.level, pos, this.level.random);
		assertTrue(this.level.getBlockState(pos).isAir());

		BlockState grown = rose.defaultBlockState().setValue(BlockFlowers.SIZE, 1);
		this.level.setBlock(pos.below(), Roster.Blocks.PLANTER.get().defaultBlockState(), Block.UPDATE_ALL);
		this.level.setBlock(pos, grown, Block.UPDATE_ALL);
		// Grown to size 1 on a planter, the rose is no bonemeal target, so it has no way to spread
		// from there.
		assertFalse(rose.isValidBonemealTarget(this.level, pos, grown));
	}

	@Test
	void aFlowerPotTakesAPlantAndGivesItBackToASneakingEmptyHand()
	{
		BlockState pot = Roster.Blocks.MEDIUM_FLOWERPOT.get().defaultBlockState();
		BlockPos pos = this.place(70, pot);
		// The client has the pot from the server's chunk data; the plant reaches it by the pot's update packet.
		ClientLevel client = Minecraft.getInstance().level = new ClientLevel();
		client.setBlock(pos, pot, Block.UPDATE_ALL);
		ItemStack dandelions = new ItemStack(Items.DANDELION, 3);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, dandelions);
		// Potting takes one of the three dandelions, leaving 2 in the stack.
		assertEquals(ItemInteractionResult.SUCCESS, pot.useItemOn(dandelions, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos)));
		Minecraft.getInstance().level = null;
		TileEntityFlowerPot tile = (TileEntityFlowerPot) this.level.getBlockEntity(pos);
		assertEquals(Items.DANDELION, tile.getPlantStack().getItem());
		assertEquals(Items.DANDELION, ((TileEntityFlowerPot) client.getBlockEntity(pos)).getPlantStack().getItem());
		assertEquals(2, dandelions.getCount());

		ItemStack stick = new ItemStack(Items.STICK);
		// A stick is no plant, so the pot passes it to the default interaction. An empty hand
		// without sneaking also gets PASS, and only a sneaking empty hand takes the plant back
		// into inventory slot 0.
		assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, pot.useItemOn(stick, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos)));
		this.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		assertEquals(InteractionResult.PASS, pot.useWithoutItem(this.level, this.player, hit(pos)));
		this.player.setShiftKeyDown(true);
		assertEquals(InteractionResult.SUCCESS, pot.useWithoutItem(this.level, this.player, hit(pos)));
		assertTrue(tile.getPlantStack().isEmpty());
		assertEquals(Items.DANDELION, this.player.getInventory().getItem(0).getItem());
	}

	@Test
	void aPlanterTakesSoilBecomesFarmWhenHoedAndGivesSoilBack()
	{
		BlockState planter = Roster.Blocks.PLANTER.get().defaultBlockState();
		BlockPos pos = this.place(80, planter);
		ItemStack dirt = new ItemStack(Items.DIRT, 2);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, dirt);
		// One of the two dirt goes into the planter as its soil.
		assertEquals(ItemInteractionResult.SUCCESS, planter.useItemOn(dirt, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos)));
		assertEquals(BlockPlanter.SoilType.DIRT, this.level.getBlockState(pos).getValue(BlockPlanter.SOIL));
		assertEquals(1, dirt.getCount());

		this.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		// An empty hand on the filled planter takes the soil out and puts the dirt into slot 0.
		this.level.getBlockState(pos).useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos));
		assertEquals(BlockPlanter.SoilType.NONE, this.level.getBlockState(pos).getValue(BlockPlanter.SOIL));
		assertEquals(Items.DIRT, this.player.getInventory().getItem(0).getItem());

		this.player.setItemInHand(InteractionHand.MAIN_HAND, dirt);
		// The planter is filled with dirt again, and the hoe then turns it into the farm block.
		this.level.getBlockState(pos).useItemOn(dirt, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos));
		ItemStack hoe = new ItemStack(Items.DIAMOND_HOE);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, hoe);
		this.level.getBlockState(pos).useItemOn(hoe, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos));
		assertTrue(this.level.getBlockState(pos).is(Roster.Blocks.PLANTER_FARM.get()));
	}

	@Test
	void aPlanterRefusesWhatIsNoSoil()
	{
		BlockState planter = Roster.Blocks.PLANTER.get().defaultBlockState();
		BlockPos pos = this.place(90, planter);
		ItemStack grass = new ItemStack(Items.DANDELION);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, grass);
		// A dandelion is no soil: the planter passes, the soil stays NONE and the stack keeps its
		// one item.
		assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, planter.useItemOn(grass, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos)));
		assertEquals(BlockPlanter.SoilType.NONE, this.level.getBlockState(pos).getValue(BlockPlanter.SOIL));
		assertEquals(1, grass.getCount());
	}

	@Test
	void aDyeUsedOnAPotRecoloursItAndThePickedAndTheBrokenPotKeepTheColour()
	{
		BlockPos pos = this.place(74, Roster.Blocks.SMALL_FLOWERPOT.get().defaultBlockState());
		ItemStack dye = new ItemStack(Items.PURPLE_DYE, 2);
		// RGB16 index for purple, compared against the pot, its pick-block stack and the dropped
		// item.
		short purple = RGB16Helper.getIndexFor(DyeColor.PURPLE);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, dye);
		// Going through the game mode runs the dye item's use as a click would, and it uses one of
		// the two dyes.
		assertEquals(InteractionResult.SUCCESS, this.player.gameMode.useItemOn(this.player, this.level, dye, InteractionHand.MAIN_HAND, hit(pos)));
		// getRGB16 is asked with the player here and with null below; both must give purple.
		assertEquals(purple, ((TileEntityFlowerPot) this.level.getBlockEntity(pos)).getRGB16(this.player).getIndex());
		assertEquals(1, dye.getCount());
		assertEquals(purple, RGB16StackHelper.readColor(this.level.getBlockState(pos).getCloneItemStack(hit(pos), this.level, pos, this.player)));

		// The broken pot drops a purple pot, which places purple.
		this.player.gameMode.destroyBlock(pos);
		// The dropped item entity is read for its stack and then removed from the level.
		ItemEntity drop = this.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).get(0);
		drop.discard();
		assertEquals(purple, RGB16StackHelper.readColor(drop.getItem()));
		// A plain pot goes onto the same spot; setPlacedBy with the purple stack is what colours
		// it.
		BlockState pot = this.level.getBlockState(this.place(74, Roster.Blocks.SMALL_FLOWERPOT.get().defaultBlockState()));
		pot.getBlock().setPlacedBy(this.level, pos, pot, this.player, drop.getItem());
		assertEquals(purple, ((TileEntityFlowerPot) this.level.getBlockEntity(pos)).getRGB16(null).getIndex());
	}

	@Test
	void pergolaVinesFruitAndAreHarvestedAndTheGateOpensByHand()
	{
		BlockState pergola = Roster.Blocks.PERGOLA_WALL.get().defaultBlockState();
		BlockPos pos = this.place(100, pergola);
		ItemStack vines = new ItemStack(Roster.Items.GRAPEVINE.get(), 2);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, vines);
		// Grapevine used on a bare pergola wall sets its covering and takes one item.
		assertEquals(ItemInteractionResult.SUCCESS, pergola.useItemOn(vines, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos)));
		assertEquals(BlockPergola.EnumCover.GRAPEVINE, this.level.getBlockState(pos).getValue(BlockPergola.COVERING));
		assertEquals(1, vines.getCount());
		this.player.setShiftKeyDown(true);
		// With sneak held, pick-block gives the grapevine item.
		assertSame(Roster.Items.GRAPEVINE.get(), this.level.getBlockState(pos).getCloneItemStack(hit(pos), this.level, pos, this.player).getItem());
		this.player.setShiftKeyDown(false);

		// Up to 3000 random ticks, stopping once the covering bears fruit.
		for (int i = 0; i < 3000 && !this.level.getBlockState(pos).getValue(BlockPergola.COVERING).hasFruit(); i++)
			this.level.getBlockState(pos).randomTick(this.level, pos, this.level.random);
		assertEquals(BlockPergola.EnumCover.GRAPEVINE_FRUIT, this.level.getBlockState(pos).getValue(BlockPergola.COVERING));
		this.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		// Picking by hand puts the grapes into slot 0 and sets the covering back to plain
		// grapevine.
		this.level.getBlockState(pos).useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos));
		assertEquals(BlockPergola.EnumCover.GRAPEVINE, this.level.getBlockState(pos).getValue(BlockPergola.COVERING));
		assertEquals(Roster.Items.GRAPES.get(), this.player.getInventory().getItem(0).getItem());
		// Shears, tagged as NeoForge's shears, take the vine off.
		ItemStack shears = new ItemStack(Items.SHEARS);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, shears);
		this.player.gameMode.useItemOn(this.player, this.level, shears, InteractionHand.MAIN_HAND, hit(pos));
		assertEquals(BlockPergola.EnumCover.NONE, this.level.getBlockState(pos).getValue(BlockPergola.COVERING));

		BlockState gate = Roster.Blocks.PERGOLA_GATE.get().defaultBlockState();
		BlockPos gatePos = this.place(104, gate);
		// An empty hand used on the gate's north face opens it.
		gate.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(gatePos), Direction.NORTH, gatePos, false));
		assertTrue(this.level.getBlockState(gatePos).getValue(BlockPergolaGate.OPEN));
	}

	@Test
	void aPergolaGateFollowsRedstoneUnlessOvergrown()
	{
		BlockPergolaGate gate = (BlockPergolaGate) Roster.Blocks.PERGOLA_GATE.get();
		BlockPos pos = this.place(106, gate.defaultBlockState());
		this.level.setBlock(pos.north(), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		// A redstone block to the north plus a neighbour update opens the gate; removing the block
		// and updating again closes it.
		gate.neighborChanged(gate.defaultBlockState(), this.level, pos, Blocks.REDSTONE_BLOCK, pos.north(), false);
		assertTrue(this.level.getBlockState(pos).getValue(BlockPergolaGate.OPEN));
		this.level.setBlock(pos.north(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		gate.neighborChanged(this.level.getBlockState(pos), this.level, pos, Blocks.AIR, pos.north(), false);
		assertFalse(this.level.getBlockState(pos).getValue(BlockPergolaGate.OPEN));

		// A vine covering makes the gate refuse use with FAIL and stay shut even when powered.
		BlockState overgrown = this.level.getBlockState(pos).setValue(BlockPergola.COVERING, BlockPergola.EnumCover.VINE);
		this.level.setBlock(pos, overgrown, Block.UPDATE_ALL);
		assertEquals(ItemInteractionResult.FAIL, overgrown.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false)));
		this.level.setBlock(pos.north(), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		gate.neighborChanged(overgrown, this.level, pos, Blocks.REDSTONE_BLOCK, pos.north(), false);
		assertFalse(this.level.getBlockState(pos).getValue(BlockPergolaGate.OPEN));
	}

	@Test
	void vinesOvergrowAPergolaGateLongUnusedButNotOneJustUsed()
	{
		BlockState vine = Roster.Blocks.PERGOLA_WALL.get().defaultBlockState().setValue(BlockPergola.COVERING, BlockPergola.EnumCover.VINE);
		// Each gate goes east of its own vine-covered wall, at x 109 and 113. Only the second gate
		// is used before the vines tick.
		BlockState gate = Roster.Blocks.PERGOLA_GATE.get().defaultBlockState().setValue(BlockPergolaGate.GATE_DOWN, false);
		BlockPos unused = this.place(108, vine).east();
		this.level.setBlock(unused, gate, Block.UPDATE_ALL);
		BlockPos used = this.place(112, vine).east();
		this.level.setBlock(used, gate, Block.UPDATE_ALL);
		gate.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(used), Direction.NORTH, used, false));
		// 400 random ticks on each wall: the vine spreads onto the gate nobody touched but not
		// onto the one just used.
		for (int i = 0; i < 400; i++)
		{
			vine.randomTick(this.level, unused.west(), this.level.random);
			vine.randomTick(this.level, used.west(), this.level.random);
		}
		assertEquals(BlockPergola.EnumCover.VINE, this.level.getBlockState(unused).getValue(BlockPergola.COVERING));
		assertEquals(BlockPergola.EnumCover.NONE, this.level.getBlockState(used).getValue(BlockPergola.COVERING));
	}

	@Test
	void sneakingWithTallGrassLaysHayThatDriesIntoLooseHayButNotInRain()
	{
		BlockPos ground = this.place(110, Blocks.GRASS_BLOCK.defaultBlockState());
		this.player.setShiftKeyDown(true);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS));
		// The right-click event is posted directly. The hay appears on the block above, and the
		// short grass in hand is used up.
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this.player, InteractionHand.MAIN_HAND, ground, hit(ground)));
		BlockPos pos = ground.above();
		assertTrue(this.level.getBlockState(pos).is(Roster.Blocks.DRYING_HAY.get()));
		assertTrue(this.player.getMainHandItem().isEmpty());

		// On grass the hay dries a step each 900 ticks of the level, and none in the rain.
		this.level.setRaining(true);
		// ServerLevel.tick takes a supplier saying whether time is left; true lets every tick run
		// in full.
		for (int i = 0; i < 900; i++) this.level.tick(() -> true);
		this.level.setRaining(false);
		assertEquals(0, this.level.getBlockState(pos).getValue(BlockDryingHay.PROGRESS));
		// 1800 dry ticks at one step per 900 give progress 2.
		for (int i = 0; i < 1800; i++) this.level.tick(() -> true);
		assertEquals(2, this.level.getBlockState(pos).getValue(BlockDryingHay.PROGRESS));
		// 7200 more ticks carry the drying on until the block becomes loose hay.
		for (int i = 0; i < 7200; i++) this.level.tick(() -> true);
		assertTrue(this.level.getBlockState(pos).is(Roster.Blocks.LOOSE_HAY.get()));
		// The overworld is shared: its day goes back to where the other tests find it.
		this.level.setDayTime(1000);
	}

	@Test
	void pineapplesAndFruitVinesRipenAndAreHarvestedByHand()
	{
		BlockState pineapple = Roster.Blocks.PINEAPPLE.get().defaultBlockState();
		BlockPos pos = this.place(120, pineapple);
		// Ticks the base until a pineapple block appears above it, which must be the FRUIT
		// variant.
		for (int i = 0; i < 3000 && !this.level.getBlockState(pos.above()).is(pineapple.getBlock()); i++)
			this.level.getBlockState(pos).randomTick(this.level, pos, this.level.random);
		assertEquals(BlockPineapple.EnumType.FRUIT, this.level.getBlockState(pos.above()).getValue(BlockPineapple.VARIANT));
		// Using the base by hand picks the fruit above, leaving air and putting a pineapple into
		// slot 0.
		this.level.getBlockState(pos).useWithoutItem(this.level, this.player, hit(pos));
		assertTrue(this.level.getBlockState(pos.above()).isAir());
		assertEquals(Roster.Items.PINEAPPLE.get(), this.player.getInventory().getItem(0).getItem());

		BlockState vine = Roster.Blocks.LIFEVINE.get().defaultBlockState();
		// Only blocks that tick randomly get random ticks from the level, so the vine could not
		// fruit otherwise.
		assertTrue(vine.isRandomlyTicking());
		BlockPos vinePos = this.place(124, vine);
		for (int i = 0; i < 3000 && !this.level.getBlockState(vinePos).getValue(BlockVine.HAS_FRUIT); i++)
			this.level.getBlockState(vinePos).randomTick(this.level, vinePos, this.level.random);
		this.level.getBlockState(vinePos).useWithoutItem(this.level, this.player, hit(vinePos));
		assertFalse(this.level.getBlockState(vinePos).getValue(BlockVine.HAS_FRUIT));
		// The lifefruit lands in slot 1 because slot 0 still holds the pineapple.
		assertEquals(Roster.Items.LIFEFRUIT.get(), this.player.getInventory().getItem(1).getItem());
	}

	@Test
	void tallGrassSpreadsByDayOnlyAndNeedsSoil()
	{
		BlockState grass = Roster.Blocks.GRASS.get().defaultBlockState();
		BlockPos pos = this.place(140, grass);
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				this.level.setBlock(pos.offset(x, -1, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		// At 13000, which is night, 50 random ticks leave the grass as the only one in the square.
		this.level.setDayTime(13000);
		for (int i = 0; i < 50; i++) grass.randomTick(this.level, pos, this.level.random);
		assertEquals(1, this.count(pos, grass));
		this.level.setDayTime(1000);
		// Back at 1000, by day, ticking stops at the first new tuft.
		for (int i = 0; i < 2000 && this.count(pos, grass) < 2; i++) grass.randomTick(this.level, pos, this.level.random);
		assertEquals(2, this.count(pos, grass));

		// With sand below, neither the tall grass nor a pineapple could stand on this spot.
		this.level.setBlock(pos.below(), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
		assertFalse(grass.canSurvive(this.level, pos));
		assertFalse(Roster.Blocks.PINEAPPLE.get().defaultBlockState().canSurvive(this.level, pos));
	}

	/**
	 * Counts blocks of the state's block in the 9 by 9 square at the centre's height, the centre
	 * included.
	 */
	private int count(BlockPos centre, BlockState state)
	{
		int count = 0;
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				if (this.level.getBlockState(centre.offset(x, 0, z)).is(state.getBlock())) count++;
		return count;
	}

	@Test
	void fruitTreesGrowFromSaplingsBearFruitAndStrip()
	{
		// A coconut sapling on sand grows on random ticks, as the level gives them.
		BlockState sapling = Roster.Blocks.COCONUT_SAPLING.get().defaultBlockState();
		assertTrue(sapling.isRandomlyTicking());
		BlockPos pos = this.place(160, sapling);
		this.level.setBlock(pos.below(), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
		// Random ticks until the sapling block is replaced; the spot then holds the coconut log.
		for (int i = 0; i < 2000 && this.level.getBlockState(pos).is(sapling.getBlock()); i++)
			this.level.getBlockState(pos).randomTick(this.level, pos, this.level.random);
		assertTrue(this.level.getBlockState(pos).is(Roster.Blocks.COCONUT_LOG.get()));
		// The grown tree's leaves stay by its logs.
		List<BlockPos> grown = BlockPos.betweenClosedStream(pos.offset(-8, 0, -8), pos.offset(8, 20, 8)).filter(at -> this.level.getBlockState(at).getBlock() instanceof BlockLeavesBase).map(BlockPos::immutable).toList();
		assertFalse(grown.isEmpty());
		// Twenty rounds of random ticks on every leaf; afterwards each position must still hold
		// leaves.
		for (int round = 0; round < 20; round++)
			for (BlockPos at : grown) this.level.getBlockState(at).randomTick(this.level, at, this.level.random);
		assertTrue(grown.stream().allMatch(at -> this.level.getBlockState(at).getBlock() instanceof BlockLeavesBase));

		// A leaf beside its trunk, as the tree grows them.
		BlockState leaves = Roster.Blocks.APPLE_LEAVES.get().defaultBlockState().setValue(BlockLeavesBase.DISTANCE, 1);
		BlockPos leafPos = this.place(170, leaves);
		this.level.setBlock(leafPos.east(), Roster.Blocks.APPLE_LOG.get().defaultBlockState(), Block.UPDATE_ALL);
		// Up to 5000 ticks until the leaf turns FRUIT. Using it then gives an apple and sets it
		// back to NORMAL.
		for (int i = 0; i < 5000 && this.level.getBlockState(leafPos).getValue(BlockLeaves.VARIANT) != BlockLeaves.EnumType.FRUIT; i++)
			this.level.getBlockState(leafPos).randomTick(this.level, leafPos, this.level.random);
		assertEquals(InteractionResult.SUCCESS, this.level.getBlockState(leafPos).useWithoutItem(this.level, this.player, hit(leafPos)));
		assertEquals(Items.APPLE, this.player.getInventory().getItem(0).getItem());
		assertEquals(BlockLeaves.EnumType.NORMAL, this.level.getBlockState(leafPos).getValue(BlockLeaves.VARIANT));

		// A coconut crown: a leaf over two leaves and the log in the corner between them.
		BlockState crown = Roster.Blocks.COCONUT_LEAVES.get().defaultBlockState().setValue(BlockLeavesBase.DISTANCE, 1);
		BlockPos crownPos = new BlockPos(175, 70, 200);
		this.level.setBlock(crownPos, crown, Block.UPDATE_ALL);
		this.level.setBlock(crownPos.offset(-1, -1, 0), crown, Block.UPDATE_ALL);
		this.level.setBlock(crownPos.offset(0, -1, -1), crown, Block.UPDATE_ALL);
		this.level.setBlock(crownPos.offset(-1, -1, -1), Roster.Blocks.COCONUT_LOG.get().defaultBlockState(), Block.UPDATE_ALL);
		// After 5000 ticks on the top leaf, exactly one coconut entity is expected within 2 blocks
		// sideways and 3 up or down of it.
		for (int i = 0; i < 5000; i++) crown.randomTick(this.level, crownPos, this.level.random);
		assertEquals(1, this.level.getEntitiesOfClass(EntityCoconut.class, new AABB(crownPos).inflate(2, 3, 2)).size());

		BlockState log = Roster.Blocks.APPLE_LOG.get().defaultBlockState();
		assertTrue(((BlockTrunk) log.getBlock()).getStrippedState(log).is(Roster.Blocks.STRIPPED_APPLE_LOG.get()));
	}

	@Test
	void doorsKeepTheStyleChosenOnTheItemAndPicketFencesTheirColour()
	{
		ItemStack door = new ItemStack(Roster.Items.APPLE_DOOR.get());
		((ItemBlockDoor) door.getItem()).changeMode(this.player, door, false);
		assertEquals(DoorStyle.Enum.ELEGANT, DoorStyle.Enum.getStyle(door));
		BlockPos pos = new BlockPos(180, 64, 200);
		// Placement reads the style from the held stack, and pick-block on the placed door gives
		// it back.
		BlockState placed = Roster.Blocks.APPLE_DOOR.get().getStateForPlacement(new BlockPlaceContext(this.level, this.player, InteractionHand.MAIN_HAND, door, hit(pos.below())));
		assertEquals(DoorStyle.Enum.ELEGANT, placed.getValue(BlockDoor.STYLE));
		this.level.setBlock(pos, placed, Block.UPDATE_ALL);
		assertEquals(DoorStyle.Enum.ELEGANT, DoorStyle.Enum.getStyle(placed.getBlock().getCloneItemStack(this.level, pos, placed)));
		ItemStack temple = DoorStyle.Enum.setStyle(new ItemStack(Roster.Items.APPLE_DOOR.get()), DoorStyle.Enum.TEMPLE);
		// The item property "style" returns the style's ordinal for model selection.
		assertEquals(DoorStyle.Enum.TEMPLE.ordinal(), ItemProperties.getProperty(temple, ResourceLocation.parse("style")).call(temple, null, null, 0));

		ItemStack fence = new ItemStack(Roster.Items.PICKET_FENCE.get());
		short red = RGB16Helper.getIndexFor(DyeColor.RED);
		RGB16StackHelper.writeColor(fence, red);
		BlockState fenceState = Roster.Blocks.PICKET_FENCE.get().defaultBlockState();
		BlockPos fencePos = this.place(184, fenceState);
		// setPlacedBy takes the colour from the red stack, and pick-block returns it.
		fenceState.getBlock().setPlacedBy(this.level, fencePos, fenceState, this.player, fence);
		assertEquals(red, RGB16StackHelper.readColor(fenceState.getBlock().getCloneItemStack(this.level, fencePos, fenceState)));
	}

	@Test
	void pricklyPearsGrowOnSandFruitAndPrickBareFeet()
	{
		BlockState cactus = Roster.Blocks.CACTUS.get().defaultBlockState();
		BlockPos pos = this.place(190, cactus);
		// On grass the cactus cannot survive; sand underneath makes the spot valid.
		assertFalse(cactus.canSurvive(this.level, pos));
		this.level.setBlock(pos.below(), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
		assertTrue(cactus.canSurvive(this.level, pos));
		// Prickly pears grow and fruit only at night.
		this.level.setDayTime(13000);
		for (int i = 0; i < 5000 && this.level.getBlockState(pos).getValue(BlockCactus.VARIANT) != BlockCactus.EnumType.FRUIT; i++)
			this.level.getBlockState(pos).randomTick(this.level, pos, this.level.random);
		this.level.setDayTime(1000);
		// Back at day, using the fruiting cactus picks a prickly pear and sets it to LARGE.
		this.level.getBlockState(pos).useWithoutItem(this.level, this.player, hit(pos));
		assertEquals(BlockCactus.EnumType.LARGE, this.level.getBlockState(pos).getValue(BlockCactus.VARIANT));
		assertEquals(Roster.Items.PRICKLYPEAR.get(), this.player.getInventory().getItem(0).getItem());

		// Touching the cactus deals 1.5 damage to the new player, who wears no boots.
		this.level.getBlockState(pos).entityInside(this.level, pos, this.player);
		assertEquals(1.5F, this.player.getDamageTaken().get(0).amount());
	}

	@Test
	void aPlanterHoldsWaterThatTwoWaterNeighboursKeepFull()
	{
		BlockPlanter planter = (BlockPlanter) Roster.Blocks.PLANTER.get();
		BlockPos pos = this.place(200, planter.defaultBlockState());
		// A planter holding dirt refuses water; an empty one takes it and switches to WATER soil.
		assertFalse(planter.placeLiquid(this.level, pos, planter.defaultBlockState().setValue(BlockPlanter.SOIL, BlockPlanter.SoilType.DIRT), Fluids.WATER.getSource(false)));
		assertTrue(planter.placeLiquid(this.level, pos, planter.defaultBlockState(), Fluids.WATER.getSource(false)));
		assertEquals(BlockPlanter.SoilType.WATER, this.level.getBlockState(pos).getValue(BlockPlanter.SOIL));

		// Picking up with a bucket gives a water bucket and empties the planter.
		assertEquals(Items.WATER_BUCKET, planter.pickupBlock(this.player, this.level, pos, this.level.getBlockState(pos)).getItem());
		assertEquals(BlockPlanter.SoilType.NONE, this.level.getBlockState(pos).getValue(BlockPlanter.SOIL));

		// Between two watered planters, east and west, the middle one gives a water bucket yet
		// stays full.
		BlockState water = planter.defaultBlockState().setValue(BlockPlanter.SOIL, BlockPlanter.SoilType.WATER);
		this.level.setBlock(pos, water, Block.UPDATE_ALL);
		this.level.setBlock(pos.east(), water, Block.UPDATE_ALL);
		this.level.setBlock(pos.west(), water, Block.UPDATE_ALL);
		assertEquals(Items.WATER_BUCKET, planter.pickupBlock(this.player, this.level, pos, water).getItem());
		assertEquals(BlockPlanter.SoilType.WATER, this.level.getBlockState(pos).getValue(BlockPlanter.SOIL));
	}

	@Test
	void brokenGlassThatDropsNothingGivesShardsWhileTheTweakIsOn() throws Exception
	{
		BlockPos pos = this.place(6, Blocks.GLASS.defaultBlockState());
		this.player.gameMode.destroyBlock(pos);
		// Sums the glass shards dropped at the broken spot; 3 or 4 count as a pass.
		int shards = this.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).stream().filter(item -> item.getItem().is(Roster.Items.GLASS_SHARD.get())).mapToInt(item -> item.getItem().getCount()).sum();
		assertTrue(shards == 3 || shards == 4);

		// The common config file is rewritten with the tweak off and reloaded. In finally it is
		// restored and reloaded so the tests after this one see the defaults.
		Path file = Host.RUN.resolve("config").resolve("terraqueous.toml");
		String defaults = Files.readString(file);
		ModConfig common = NetworkConfigTest.config("terraqueous.toml");
		try
		{
			Files.writeString(file, defaults.replace("glassshards_from_block = true", "glassshards_from_block = false"));
			NetworkConfigTest.reload(common, file);
			pos = this.place(7, Blocks.GLASS.defaultBlockState());
			this.player.gameMode.destroyBlock(pos);
			assertTrue(this.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).isEmpty());
		}
		finally
		{
			Files.writeString(file, defaults);
			NetworkConfigTest.reload(common, file);
		}
	}

	@Test
	void aPickaxeModeMultiToolHandsThePlayerWhatItBreaksSmelted()
	{
		// Adds a smelting recipe from burnium ore to burnium dust so the pickaxe mode has a result
		// to hand over.
		this.level.getRecipeManager().add(new RecipeHolder<>(ResourceLocation.parse("test:burnium_ore"), new SmeltingRecipe("", CookingBookCategory.MISC, Ingredient.of(Roster.Items.BURNIUM_ORE.get()), new ItemStack(Roster.Items.BURNIUM_DUST.get()), 0F, 200)));
		BlockPos pos = this.place(8, Roster.Blocks.BURNIUM_ORE.get().defaultBlockState());
		this.player.setItemInHand(InteractionHand.MAIN_HAND, ItemMultiTool.newTool(MultiToolMode.Enum.PICKAXE));
		// Breaking the ore with the pickaxe-mode tool puts the dust straight into the inventory
		// and leaves no item entity behind.
		this.player.gameMode.destroyBlock(pos);
		assertTrue(this.level.isEmptyBlock(pos));
		assertTrue(this.player.getInventory().items.stream().anyMatch(stack -> stack.is(Roster.Items.BURNIUM_DUST.get())));
		assertTrue(this.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).isEmpty());
		// The ore gives its own experience, 2 to 5.
		assertTrue(this.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(pos)).stream().mapToInt(ExperienceOrb::getValue).sum() >= 2);
	}

	@Test
	@SuppressWarnings("unchecked")
	void eachWoodHasATrappedChestOfTheTrappedChestTypeDrawnByTheChestRendererWithItsWoodsTexture()
	{
		// Renderers are registered by posting the event on the mod bus, then looked up below by
		// block entity type.
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		Host.getModBus().post(renderers);
		// The texture coordinates the renderer's buffer takes, in the chest atlas.
		float[] uv = new float[2];
		// Every consumer from this buffer source keeps only the last UV it was given and ignores
		// other vertex data.
		MultiBufferSource buffers = type -> new VertexConsumer()
		{
			@Override
			public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z)
			{
				return this;
			}

			@Override
			public VertexConsumer setColor(int color)
			{
				return this;
			}

			@Override
			public VertexConsumer setUv(float u, float v)
			{
				uv[0] = u;
				uv[1] = v;
				return this;
			}
		};
		// For each tree type, "<tree>_trapped_chest" is placed at x 220 + 2·ordinal, and each kind
		// in turn at the next x. Ordinal 1, for example, uses 222 and 223.
		for (PlantAPI.TreeType tree : PlantAPI.TreeType.values())
		{
			BlockState chest = BuiltInRegistries.BLOCK.get(Terraqueous.RESOURCE.apply(tree + "_trapped_chest")).defaultBlockState();
			assertTrue(Roster.Tiles.TRAPPED_CHEST.get().isValid(chest));
			assertTrue(this.level.getBlockEntity(this.place(220 + 2 * tree.ordinal(), chest)) instanceof TileEntityChest.Trapped);
			for (String kind : List.of("chest", "trapped_chest"))
			{
				BlockEntity entity = this.level.getBlockEntity(this.place(221 + 2 * tree.ordinal(), BuiltInRegistries.BLOCK.get(Terraqueous.RESOURCE.apply(tree + "_" + kind)).defaultBlockState()));
				((BlockEntityRendererProvider<BlockEntity>) renderers.getBlockEntityRenderers().get(entity.getType())).create(new BlockEntityRendererProvider.Context()).render(entity, 0F, new PoseStack(), buffers, 0, 0);
				TextureAtlasSprite texture = Minecraft.getInstance().getTextureAtlas(Sheets.CHEST_SHEET).apply(Terraqueous.RESOURCE.apply("entity/chest/" + tree + (kind.equals("chest") ? "_normal" : "_trapped")));
				// The recorded UV must match the wood's normal or trapped sprite in the chest
				// atlas, read at u 0 and v 0.
				assertArrayEquals(new float[] { texture.getU(0F), texture.getV(0F) }, uv);
			}
		}
	}
}
