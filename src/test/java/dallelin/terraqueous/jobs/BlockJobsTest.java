package dallelin.terraqueous.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.EntityCollisionContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.block.BlockBurnium;
import dallelin.terraqueous.common.block.BlockCloud;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.block.BlockEndimium;
import standin.Host;

/**
 * Block jobs 7 to 17: the mod's blocks behave as a player meets them in the world.
 */
class BlockJobsTest
{
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
	}

	private BlockPos place(int x, BlockState state)
	{
		BlockPos pos = new BlockPos(x, 64, 200);
		this.level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
		this.level.setBlock(pos, state, 3);
		return pos;
	}

	@Test
	void cloudsHoldUpOnlyCloudWalkersPutOutFireAndSoftenFalls()
	{
		BlockCloud cloud = (BlockCloud) Roster.Blocks.LIGHT_CLOUD.get();
		BlockPos pos = this.place(0, cloud.defaultBlockState());
		EntityCollisionContext context = new EntityCollisionContext(this.player);
		assertTrue(cloud.getCollisionShape(cloud.defaultBlockState(), this.level, pos, context).isEmpty());

		CloudAPI.grantCloudWalk(this.player, "test");
		assertFalse(cloud.getCollisionShape(cloud.defaultBlockState(), this.level, pos, context).isEmpty());
		CloudAPI.revokeCloudWalk(this.player, "test");

		this.player.igniteForSeconds(5);
		cloud.stepOn(this.level, pos, cloud.defaultBlockState(), this.player);
		assertFalse(this.player.isOnFire());
		this.player.fallDistance = 30;
		cloud.fallOn(this.level, cloud.defaultBlockState(), pos, this.player, 30);
		assertEquals(0, this.player.fallDistance);
	}

	@Test
	void doodadsDropTheirConfiguredLootAndSharpOnesHurt()
	{
		BlockDoodad branch = (BlockDoodad) Roster.Blocks.DOODAD_BRANCH.get();
		boolean dropped = false;
		for (int i = 0; i < 50 && !dropped; i++)
			dropped = !branch.getDrops(branch.defaultBlockState(), new LootParams.Builder(this.level)).isEmpty();
		assertTrue(dropped);

		BlockDoodad glass = (BlockDoodad) Roster.Blocks.DOODAD_GLASSSHARDS.get();
		assertEquals(Roster.Items.DOODAD_GLASSSHARDS.get(), glass.getDrops(glass.defaultBlockState(), new LootParams.Builder(this.level)).get(0).getItem());
		BlockPos pos = this.place(4, glass.defaultBlockState());
		glass.entityInside(glass.defaultBlockState(), this.level, pos, this.player);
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

		BlockEndimium ore = (BlockEndimium) Roster.Blocks.ENDIMIUM_ORE.get();
		for (int x = -6; x <= 6; x++)
			for (int z = -6; z <= 6; z++)
				this.level.setBlock(new BlockPos(20 + x, 63, 200 + z), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
		BlockPos orePos = new BlockPos(20, 64, 200);
		this.level.setBlock(orePos, ore.defaultBlockState(), 3);
		ServerPlayer walker = new ServerPlayer(this.level);
		walker.setPos(20.5, 65, 200.5);
		ore.stepOn(this.level, orePos, ore.defaultBlockState(), walker);
		assertNotEquals(new BlockPos(20, 65, 200), walker.blockPosition());
	}
}
