package dallelin.terraqueous.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.client.fx.FXBolt;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.component.StaffMode;
import dallelin.terraqueous.common.item.ItemCloudStaff;
import dallelin.terraqueous.common.item.ItemHammer;
import dallelin.terraqueous.common.item.ItemMultiTool;
import standin.Host;

/**
 * The item jobs: each item does what a player using it sees.
 */
class ItemJobsTest
{
	private final Minecraft minecraft = Minecraft.getInstance();
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		this.level = new ServerLevel(Host.getServer());
		this.player = new ServerPlayer(this.level);
		this.player.setPos(0.5D, 64D, 0.5D);
		this.level.addFreshEntity(this.player);
	}

	@AfterEach
	void stop()
	{
		this.minecraft.player = null;
	}

	private ItemStack hold(ItemStack stack)
	{
		this.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	private UseOnContext click(BlockPos pos, Direction face)
	{
		return new UseOnContext(this.level, this.player, InteractionHand.MAIN_HAND, this.player.getMainHandItem(), new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
	}

	private Sheep sheepAt(double x, double y, double z)
	{
		Sheep sheep = new EntityType<Sheep>(Sheep::new).create(this.level);
		sheep.setPos(x, y, z);
		this.level.addFreshEntity(sheep);
		return sheep;
	}

	@Test
	void theHammerChargedInTheForgeFiresABoltSeenByNearbyClientsAndKnocksBack()
	{
		this.minecraft.player = new LocalPlayer(new ClientLevel());
		ItemStack hammer = this.hold(new ItemStack(Roster.Items.HAMMER.get()));
		((ItemHammer) hammer.getItem()).processStack(hammer, 0, true, this.level, new BlockPos(0, 10, 0));
		assertTrue(hammer.getItem().isBarVisible(hammer));
		Sheep sheep = this.sheepAt(0.5D, 64D, 8.5D);

		hammer.use(this.level, this.player, InteractionHand.MAIN_HAND);

		assertTrue(sheep.isOnFire());
		assertTrue(this.minecraft.particleEngine.getParticles().stream().anyMatch(FXBolt.class::isInstance));
		assertEquals(ItemHammer.MAX_CHARGE - 1, hammer.get(Roster.DataComponents.HAMMER_CHARGE.get()));

		hammer.getItem().interactLivingEntity(hammer, this.player, sheep, InteractionHand.MAIN_HAND);
		assertTrue(sheep.getDeltaMovement().z > 1D);
		assertEquals(hammer.get(Roster.DataComponents.HAMMER_CHARGE.get()), ((ItemHammer) hammer.getItem()).getRecipeRemainderStack(hammer).get(Roster.DataComponents.HAMMER_CHARGE.get()));
	}

	@Test
	void theHammerTurnsABlockLikeAWrenchAndAnUnchargedHammerFiresNothing()
	{
		BlockPos pos = new BlockPos(0, 63, 3);
		this.level.setBlock(pos, Roster.Blocks.COCONUT_LOG.get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.Z), 3);
		ItemStack hammer = this.hold(new ItemStack(Roster.Items.HAMMER.get()));
		hammer.getItem().useOn(this.click(pos, Direction.UP));
		assertEquals(Axis.X, this.level.getBlockState(pos).getValue(RotatedPillarBlock.AXIS));

		Sheep sheep = this.sheepAt(0.5D, 64D, 8.5D);
		hammer.use(this.level, this.player, InteractionHand.MAIN_HAND);
		assertTrue(!sheep.isOnFire());
		assertEquals(0, hammer.get(Roster.DataComponents.HAMMER_CHARGE.get()));
	}

	@Test
	void theMultiToolCyclesModesSetsTargetsOnFireAndBreaksOnlyIntoBrokenMode()
	{
		ItemStack tool = this.hold(ItemMultiTool.newTool(MultiToolMode.Enum.PICKAXE));
		ItemMultiTool item = (ItemMultiTool) tool.getItem();
		assertTrue(item.changeMode(this.player, tool, false));
		assertNotEquals(MultiToolMode.Enum.PICKAXE, ItemMultiTool.getToolMode(tool));

		Sheep sheep = this.sheepAt(0.5D, 64D, 2.5D);
		ItemStack weapon = ItemMultiTool.newTool(MultiToolMode.Enum.WEAPON);
		item.postHurtEnemy(weapon, sheep, this.player);
		assertTrue(sheep.isOnFire());

		// The TA_Hook_ItemStack mixin hands the stack's damage to the item.
		item.setDamageValue(tool, tool.getMaxDamage());
		assertEquals(MultiToolMode.Enum.BROKEN, ItemMultiTool.getToolMode(tool));
		assertEquals(1, tool.getCount());
		assertTrue(!item.changeMode(this.player, tool, false));
		item.setDamageValue(tool, 0);
		assertEquals(MultiToolMode.Enum.PICKAXE, ItemMultiTool.getToolMode(tool));
	}

	@Test
	void theCloudStaffFillsFromWaterPlacesCloudsAndRefillsByMiningThem()
	{
		BlockPos water = new BlockPos(0, 62, 2);
		this.level.setBlock(water, Blocks.WATER.defaultBlockState(), 3);
		this.player.setXRot(60F);
		ItemStack staff = this.hold(ItemCloudStaff.newTool(StaffMode.Enum.LIGHT, false));
		staff.getItem().useOn(this.click(water, Direction.UP));
		assertEquals(1D, ItemCloudStaff.getFluidFill(staff));
		assertTrue(this.level.isEmptyBlock(water));

		BlockPos ground = new BlockPos(5, 63, 5);
		this.level.setBlock(ground, Blocks.DIRT.defaultBlockState(), 3);
		this.player.setShiftKeyDown(true);
		staff.getItem().useOn(this.click(ground, Direction.UP));
		BlockState cloud = this.level.getBlockState(ground.above());
		assertSame(Roster.Blocks.LIGHT_CLOUD.get(), cloud.getBlock());
		assertEquals(0D, ItemCloudStaff.getFluidFill(staff));

		staff.getItem().mineBlock(staff, this.level, cloud, ground.above(), this.player);
		assertEquals(1D, ItemCloudStaff.getFluidFill(staff));
		assertTrue(this.level.isEmptyBlock(ground.above()));
	}

	@Test
	void theCloudStaffInCraftingGivesUpEightPlacementsAndAFullStaffTakesNoMoreWater()
	{
		ItemStack staff = ItemCloudStaff.newTool(StaffMode.Enum.DENSE, false);
		ItemCloudStaff.setFluidFill(staff, 40D);
		assertEquals(8D, ItemCloudStaff.getFluidFill(((ItemCloudStaff) staff.getItem()).getRecipeRemainderStack(staff)));

		BlockPos water = new BlockPos(0, 62, 2);
		this.level.setBlock(water, Blocks.WATER.defaultBlockState(), 3);
		this.player.setXRot(60F);
		ItemCloudStaff.setFluidFill(this.hold(staff), ItemCloudStaff.MAX_FILL);
		staff.getItem().useOn(this.click(water, Direction.UP));
		assertSame(Blocks.WATER, this.level.getBlockState(water).getBlock());
		assertEquals(ItemCloudStaff.MAX_FILL - 4D, ItemCloudStaff.getFluidFill(staff));
	}
}
