/*
 * Makes a villager walk to a nearby BlockFlowerPot that is empty or whose villager timer has run
 * out, and put a weighted item from the configured gardener list into it.
 * checkExtraStartConditions picks the pot and stores posFlowerPot. start writes the walk and look
 * memories. tick plants once the villager is within 1.73 of the pot. stop clears the memories and
 * sets a 40-tick cooldown. canStillUse ends the task after 200 idle counts.
 */
package dallelin.terraqueous.common.entity.ai;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.ShufflingList;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.misc.ConfiguredItemListUtil;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

public class TaskFlowerPotUpdate extends Behavior<Villager>
{
	/**
	 * Static, so it is shared by every instance and built lazily in getPlant.
	 */
	private static ShufflingList<Item> PLANTS = null;
	/**
	 * Set when the config is (re)loaded, so the list is built again from the new gardener
	 * whitelist and blacklist the next time a plant is picked.
	 */
	public static boolean REBUILD_GARDNER_LIST = false;

	private BlockPos posFlowerPot;
	private long taskCooldown;
	private int idleTime;

	public TaskFlowerPotUpdate()
	{
		// The task can start only while the villager holds a job site and is not already looking at
		// or walking to something.
		super(ImmutableMap.of(
			MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT,
			MemoryModuleType.LOOK_TARGET, MemoryStatus.VALUE_ABSENT,
			MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT
		));
	}

	@Override
	protected boolean checkExtraStartConditions(ServerLevel world, Villager villager)
	{
		ResourceKey<Level> dimensionKey = world.dimension();
		BlockPos villagerPosition = villager.blockPosition();
		List<GlobalPos> list = Lists.newArrayList();
		int range = 8;

		// The scan covers 17 × 5 × 17 = 1445 blocks around the villager on every start check.
		for(int x = -range; x <= range; x++) for(int y = -2; y <= 2; y++) for(int z = -range; z <= range; z++)
		{
			BlockPos pos = villagerPosition.offset(x, y, z);
			Block block = world.getBlockState(pos).getBlock();
			if(block instanceof BlockFlowerPot)
				list.add(GlobalPos.of(dimensionKey, pos));
		}

		if(!list.isEmpty())
		{
			// Only one randomly chosen pot is tested; if that pot fails canUpdateFlowerPot, the
			// task does not start, even when another pot in the list would qualify.
			BlockPos pos = list.get(world.random.nextInt(list.size())).pos();
			BlockEntity tileEntity = world.getBlockEntity(pos);
			if(tileEntity instanceof TileEntityFlowerPot && canUpdateFlowerPot((TileEntityFlowerPot)tileEntity, world.getGameTime()))
			{
				this.posFlowerPot = pos;
				return true;
			}
		}

		return false;
	}

	@Override
	protected void start(ServerLevel world, Villager villager, long gameTime)
	{
		// taskCooldown starts at 0, so the first run always passes; after that, 40 ticks must pass
		// since the last stop.
		if(gameTime > this.taskCooldown && this.posFlowerPot != null)
		{
			villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(this.posFlowerPot));
			villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new BlockPosTracker(this.posFlowerPot), 0.5F, 1));
		}
	}

	@Override
	protected void stop(ServerLevel world, Villager villager, long gameTime)
	{
		villager.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
		villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		this.idleTime = 0;
		this.taskCooldown = gameTime + 40;
	}

	private boolean canUpdateFlowerPot(TileEntityFlowerPot flowerPot, long gameTime)
	{
		// A filled pot is replanted only after its timer is set and has passed; for example,
		// planting at tick 1000 stores 1040, so the pot can change again from tick 1041. A filled
		// pot with timer 0 is never replanted.
		return flowerPot.getPlantStack().isEmpty() || flowerPot.getVillagerPlantTimer() > 0L && flowerPot.getVillagerPlantTimer() < gameTime;
	}

	@Override
	protected void tick(ServerLevel world, Villager villager, long gameTime)
	{
		// idleTime grows only while posFlowerPot is null or the villager is close; after planting,
		// posFlowerPot is cleared, so each later call counts toward the 200 that end the task.
		if(this.posFlowerPot == null || this.posFlowerPot.closerToCenterThan(villager.position(), 1.73))
		{
			if(this.posFlowerPot != null && gameTime > this.taskCooldown)
			{
				villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(this.posFlowerPot));
				BlockEntity tileEntity = world.getBlockEntity(this.posFlowerPot);
				if(tileEntity instanceof TileEntityFlowerPot)
				{
					TileEntityFlowerPot flowerPot = (TileEntityFlowerPot)tileEntity;
					if(canUpdateFlowerPot(flowerPot, gameTime))
					{
						Item plant = getPlant();
						if(plant != null)
						{
							flowerPot.setPlantStack(new ItemStack(plant));
							flowerPot.setVillagerPlantTimer(gameTime + 40L);
							Helpers.syncTile(flowerPot);
							world.playSound(null, this.posFlowerPot, SoundEvents.GRASS_PLACE, SoundSource.BLOCKS, 1.0F, world.random.nextFloat() * 0.1F + 0.9F);
							this.posFlowerPot = null;
						}
					}
				}
			}
			this.idleTime++;
		}
	}

	@Override
	protected boolean canStillUse(ServerLevel world, Villager villager, long gameTime)
	{
		return this.idleTime < 200;
	}

	private Item getPlant()
	{
		// The list is rebuilt on first use, or whenever REBUILD_GARDNER_LIST has been set since the
		// last build.
		if(PLANTS == null || REBUILD_GARDNER_LIST)
		{
			PLANTS = new ShufflingList<>();
			Map<String, String> items = ConfiguredItemListUtil.generateItemList("village gardner", Configs.TWEAKS.VILLAGER.gardnerWhitelist.get(), Configs.TWEAKS.VILLAGER.gardnerBlacklist.get());
			for(Map.Entry<String, String> entry : items.entrySet())
			{
				try
				{
					Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(entry.getKey())).orElse(null);
					if(item != null)
					{
						// Weight is the value, or the lower bound of a "min-max" range
						String value = entry.getValue();
						int weight = 1;
						// A value of "3-5" gives weight 3, "7" gives 7, and text that does not
						// parse keeps weight 1.
						try { weight = value.contains("-") ? Integer.parseInt(value.split("-")[0]) : Integer.parseInt(value); }
						catch(Exception e) { }

						PLANTS.add(item, weight);
					}
				}
				catch(Exception error)
				{
					// A bad entry is logged and skipped, so one faulty name does not stop the rest
					// of the list from loading.
					Terraqueous.LOGGER.debug("Error adding item '" + entry.getKey() + "' to village gardner planting list; " + error);
				}
			}
			REBUILD_GARDNER_LIST = false;
		}

		// Returns null when no configured item was found in the registry, and the caller then
		// leaves the pot as it is. The list is shuffled by weight first, so heavier entries are
		// picked more often rather than the first entry every time.
		return PLANTS.shuffle().stream().findFirst().orElse(null);
	}
}
