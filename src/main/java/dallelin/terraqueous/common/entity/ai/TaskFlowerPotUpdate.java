/*
 * Makes a villager walk to a nearby BlockFlowerPot that is empty or whose villager timer has run
 * out, and put a weighted item from the configured gardener list into it. m_6114_ picks the pot
 * and stores posFlowerPot. m_6735_ writes the walk and look memories. m_6725_ plants once the
 * villager is within 1.73 of the pot. m_6732_ clears the memories and sets a 40-tick cooldown.
 * m_6737_ ends the task after 200 idle counts.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

import dallelin.core.common.Function;
import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.misc.ConfiguredItemListUtil;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

public class TaskFlowerPotUpdate extends Behavior<Villager>
{
	/**
	 * Static, so it is shared by every instance and built lazily in getPlant.
	 */
	private static ShufflingList<Item> PLANTS = null;

	private BlockPos posFlowerPot;
	private long taskCooldown;
	private int idleTime;

	public TaskFlowerPotUpdate()
	{
		// The task can start only while memory f_26360_ holds a value and f_26371_ and f_26370_
		// are both empty.
		super(ImmutableMap.of(
			MemoryModuleType.f_26360_, MemoryStatus.VALUE_PRESENT,
			MemoryModuleType.f_26371_, MemoryStatus.VALUE_ABSENT,
			MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT
		));
	}

	protected boolean m_6114_(ServerLevel world, Villager villager)
	{
		ResourceKey<Level> dimensionKey = world.m_46472_();
		BlockPos villagerPosition = villager.m_142538_();
		List<GlobalPos> list = Lists.newArrayList();
		int range = 8;

		// The scan covers 17 × 5 × 17 = 1445 blocks around the villager on every start check.
		for(int x = -range; x <= range; x++) for(int y = -2; y <= 2; y++) for(int z = -range; z <= range; z++)
		{
			BlockPos pos = villagerPosition.m_142082_(x, y, z);
			Block block = world.m_8055_(pos).m_60734_();
			if(block instanceof BlockFlowerPot)
				list.add(GlobalPos.m_122643_(dimensionKey, pos));
		}

		if(!list.isEmpty())
		{
			// Only one randomly chosen pot is tested; if that pot fails canUpdateFlowerPot, the
			// task does not start, even when another pot in the list would qualify.
			BlockPos pos = list.get(world.f_46441_.nextInt(list.size())).m_122646_();
			BlockEntity tileEntity = world.m_7702_(pos);
			if(tileEntity instanceof TileEntityFlowerPot && canUpdateFlowerPot((TileEntityFlowerPot)tileEntity, world.m_46467_()))
			{
				this.posFlowerPot = pos;
				return true;
			}
		}

		return false;
	}

	protected void m_6735_(ServerLevel world, Villager villager, long gameTime)
	{
		// taskCooldown starts at 0, so the first run always passes; after that, 40 ticks must pass
		// since the last m_6732_.
		if(gameTime > this.taskCooldown && this.posFlowerPot != null)
		{
			villager.m_6274_().m_21879_(MemoryModuleType.f_26371_, new BlockPosTracker(this.posFlowerPot));
			villager.m_6274_().m_21879_(MemoryModuleType.f_26370_, new WalkTarget(new BlockPosTracker(this.posFlowerPot), 0.5F, 1));
		}
	}

	protected void m_6732_(ServerLevel world, Villager villager, long gameTime)
	{
		villager.m_6274_().m_21936_(MemoryModuleType.f_26371_);
		villager.m_6274_().m_21936_(MemoryModuleType.f_26370_);
		this.idleTime = 0;
		this.taskCooldown = gameTime + 40;
	}

	private boolean canUpdateFlowerPot(TileEntityFlowerPot flowerPot, long gameTime)
	{
		// A filled pot is replanted only after its timer is set and has passed; for example,
		// planting at tick 1000 stores 1040, so the pot can change again from tick 1041. A filled
		// pot with timer 0 is never replanted.
		return flowerPot.getPlantStack().m_41619_() || flowerPot.getVillagerPlantTimer() > 0L && flowerPot.getVillagerPlantTimer() < gameTime;
	}

	protected void m_6725_(ServerLevel world, Villager villager, long gameTime)
	{
		// idleTime grows only while posFlowerPot is null or the villager is close; after planting,
		// posFlowerPot is cleared, so each later call counts toward the 200 that end the task.
		if(this.posFlowerPot == null || this.posFlowerPot.m_123306_(villager.m_20182_(), 1.73))
		{
			if(this.posFlowerPot != null && gameTime > this.taskCooldown)
			{
				villager.m_6274_().m_21879_(MemoryModuleType.f_26371_, new BlockPosTracker(this.posFlowerPot));
				BlockEntity tileEntity = world.m_7702_(this.posFlowerPot);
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
							Function.syncTile(flowerPot);
							world.m_5594_(null, this.posFlowerPot, SoundEvents.f_11991_, SoundSource.BLOCKS, 1.0F, world.f_46441_.nextFloat() * 0.1F + 0.9F);
							this.posFlowerPot = null;
						}
					}
				}
			}
			this.idleTime++;
		}
	}

	protected boolean m_6737_(ServerLevel world, Villager villager, long gameTime)
	{
		return this.idleTime < 200;
	}

	private Item getPlant()
	{
		// The list is rebuilt on first use, or whenever Values.rebuildGardnerList has been set
		// since the last build.
		if(PLANTS == null || Values.rebuildGardnerList)
		{
			PLANTS = new ShufflingList<>();
			Map<String, String> items = ConfiguredItemListUtil.generateItemList("village gardner", Configuration.TWEAKS.VILLAGER.gardnerWhitelist.get(), Configuration.TWEAKS.VILLAGER.gardnerBlacklist.get());
			for(Map.Entry<String, String> entry : items.entrySet())
			{
				try
				{
					Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getKey()));
					if(item != null)
					{
						// Weight is the value, or the lower bound of a "min-max" range
						String value = entry.getValue();
						int weight = 1;
						// A value of "3-5" gives weight 3, "7" gives 7, and text that does not
						// parse keeps weight 1.
						try { weight = value.contains("-") ? Integer.parseInt(value.split("-")[0]) : Integer.parseInt(value); }
						catch(Exception e) { }

						PLANTS.m_147929_(item, weight);
					}
				}
				catch(Exception error)
				{
					// A bad entry is logged and skipped, so one faulty name does not stop the rest
					// of the list from loading.
					Terraqueous.LOGGER.debug("Error adding item '" + entry.getKey() + "' to village gardner planting list; " + error);
				}
			}
			Values.rebuildGardnerList = false;
		}

		// Returns null when no configured item was found in the registry, and the caller then
		// leaves the pot as it is.
		return PLANTS.m_147932_().findAny().orElse(null);
	}
}
