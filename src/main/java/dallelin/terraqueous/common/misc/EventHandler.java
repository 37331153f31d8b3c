/*
 * Forge event listeners that hook many game systems: trades, fuel values, loot tables, mob drops,
 * trampling, player interactions, break speed and thrown potions. Each @SubscribeEvent method
 * reads its event, checks Configuration flags or types from Roster, and either edits the event or
 * changes the world. The methods share some state. Two static maps cache, per entity type, whether
 * it has an EatBlockGoal, and, per table, the injected drop pools. Two instance fields limit
 * nested break-speed handling and repeated error logging. Tag reloads rebuild configuration lists
 * and recipes, which other code reads later.
 */
package dallelin.terraqueous.common.misc;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootTableReference;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

import dallelin.core.common.Function;
import dallelin.core.common.TagHelper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.block.BlockBurnium;
import dallelin.terraqueous.common.block.BlockEndimium;
import dallelin.terraqueous.common.block.BlockFence;
import dallelin.terraqueous.common.block.BlockFenceGate;
import dallelin.terraqueous.common.crafting.Recipes;
import dallelin.terraqueous.common.entity.ai.EntityAIEatGrassAndHay;
import dallelin.terraqueous.common.entity.ai.EntityAIMoultFeather;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.item.ItemScythe;
import dallelin.terraqueous.common.network.NetworkHandler;
import dallelin.terraqueous.common.network.PacketEquipmentChange;
import dallelin.terraqueous.common.potion.EffectDisplacement;

/**
 * The handler methods are instance methods, and breakCache and errorCache are per-instance.
 * EATS_GRASS and DROP_POOLS are static, so every instance shares them.
 */
public class EventHandler
{
	/**
	 * The same tag serves two purposes: it is the tempt ingredient for grass-eating animals at
	 * spawn, and it is the feeding check in playerRightClickEntity.
	 */
	private static final TagKey<Item> TAG_FODDER_ITEM = TagHelper.getItemTagKey("terraqueous:fodder");

	@SubscribeEvent
	public void tagsUpdatedEvent(TagsUpdatedEvent event)
	{
		// This runs on every tag reload, so the tag-derived lists and recipes are rebuilt each
		// time, not just once.
		Configuration.CAN_PROCESS_TAGS = true;
		Configuration.processTagLists();
		Recipes.loadRecipes();
	}

	@SubscribeEvent
	public void villagerTradesEvent(VillagerTradesEvent event)
	{
		VillagerProfession profession = event.getType();

		// Only the GARDNER profession gets extra trades. The keys of the trade map are the
		// villager levels 1 to 5, and the code expects each of those lists to exist.
		if (profession == Roster.Professions.GARDNER.get())
		{
			Int2ObjectMap<List<VillagerTrades.ItemListing>> allTrades = event.getTrades();
			// Each flower buy trade takes 16 flowers for one Items.f_42616_. It can be used 4
			// times, gives 4 experience and has a price multiplier of 1.0.
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_TRICKSTER_BLOOM.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_BLACK_PANSY.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_BLACK_ROSE.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_CARNATION.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_FERN.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_BURDOCK.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_LAVENDER.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_LEICHTLINII.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_GHOST_PLANT.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_GRAY_GHOST.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_ROSE.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_LIME_HYDRANGEA.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_DAFFODIL.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_BLUEBELL.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_PRIMROSE.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_MARIGOLD.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_CALLA_LILY.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));
			allTrades.get(1).add(new BasicItemListing(new ItemStack(Roster.Blocks.FLOWER_TRILLIUM.get(), 16), new ItemStack(Items.f_42616_), 4, 4, 1.0F));

			// The int form of BasicItemListing charges that many emeralds. All of these trades
			// allow 5 uses and give 2 experience. Flowerpot results go through setColor first.
			allTrades.get(2).add(new BasicItemListing(1, setColor(new ItemStack(Roster.Blocks.SMALL_FLOWERPOT.get())), 5, 2));
			allTrades.get(2).add(new BasicItemListing(1, new ItemStack(Blocks.f_50493_, 32), 5, 2));
			allTrades.get(3).add(new BasicItemListing(1, setColor(new ItemStack(Roster.Blocks.MEDIUM_FLOWERPOT.get())), 5, 2));
			allTrades.get(3).add(new BasicItemListing(1, new ItemStack(Blocks.f_50440_, 16), 5, 2));
			allTrades.get(4).add(new BasicItemListing(1, setColor(new ItemStack(Roster.Blocks.LARGE_FLOWERPOT.get())), 5, 2));
			allTrades.get(4).add(new BasicItemListing(2, new ItemStack(Blocks.f_50599_, 8), 5, 2));
			allTrades.get(5).add(new BasicItemListing(2, new ItemStack(Items.f_42461_, 8), 5, 2));
			allTrades.get(5).add(new BasicItemListing(2, new ItemStack(Blocks.f_50195_, 4), 5, 2));
		}
	}

	private static ItemStack setColor(final ItemStack stack)
	{
		// Items that are ItemBlockRGB get the colour index they report through getStartingIndex,
		// written by RGB16StackHelper. Other stacks are returned unchanged.
		return stack.m_41720_() instanceof ItemBlockRGB ? RGB16StackHelper.setRGB16(stack, ((ItemBlockRGB)(Object)stack.m_41720_()).getStartingIndex(stack)) : stack;
	}

	@SubscribeEvent
	public void wandererTradesEvent(WandererTradesEvent event)
	{
		// Both lists come from the event, so adding to them changes the wandering trader's pool.
		// Generic trades cost 1 emerald for 4 items with 8 uses. Rare trades cost 2 for 2 items
		// with 4 uses.
		List<VillagerTrades.ItemListing> generic = event.getGenericTrades(), rare = event.getRareTrades();

		generic.add(new BasicItemListing(1, new ItemStack(Roster.Items.CACTUS.get(), 4), 8, 5));
		generic.add(new BasicItemListing(1, new ItemStack(Roster.Items.PINEAPPLE.get(), 4), 8, 5));
		generic.add(new BasicItemListing(1, new ItemStack(Roster.Items.GRAPEVINE.get(), 4), 8, 5));

		rare.add(new BasicItemListing(2, new ItemStack(Roster.Items.LIFEVINE.get(), 2), 4, 20));
		rare.add(new BasicItemListing(2, new ItemStack(Roster.Items.DEATHVINE.get(), 2), 4, 20));
	}

	@SubscribeEvent
	public void farmLandTrampleEvent(BlockEvent.FarmlandTrampleEvent event)
	{
		Entity entity = event.getEntity();

		// && binds tighter than ||. The event is cancelled either for a villager when the config
		// disables villager trampling, or for any living entity that has cloud walk.
		if ((entity instanceof Villager) && Configuration.TWEAKS.VILLAGER.disableVillagerTrample.get()
				|| (entity instanceof LivingEntity living) && CloudAPI.hasCloudWalk(living))
		{
			event.setCanceled(true);
		}
	}

	/**
	 * This cache is keyed by entity type. It stores whether that type's goal set held an
	 * EatBlockGoal when an entity of that type was first checked.
	 */
	private static final Map<EntityType<?>, Boolean> EATS_GRASS = new HashMap<>();

	@SubscribeEvent
	public void onEntitySpawn(EntityJoinLevelEvent event)
	{
		Entity entity = event.getEntity();

		if (entity instanceof Player player)
		{
			player.m_21204_().m_22146_(Roster.Attributes.DEATHFRUIT_ADDICTION.get());
			player.m_21204_().m_22146_(Roster.Attributes.DEATHFRUIT_TIMER.get());
		}

		// Chicken moulting is added only while the config flag is on when the chicken joins the
		// level.
		if (entity instanceof Chicken chicken && Configuration.TWEAKS.chickensMoult.get())
		{
			chicken.f_21345_.m_25352_(1, new EntityAIMoultFeather(chicken));
		}

		// doesEntityEatGrass runs before the two goals are added. Its result therefore reflects
		// the goals the animal already had, and is cached per type.
		if ((entity instanceof Animal animal) && (Configuration.TWEAKS.addHayAITasks.get() && doesEntityEatGrass(animal)))
		{	// Only animals that already have a grass eating goal get the fodder goals
			animal.f_21345_.m_25352_(3, new TemptGoal(animal, 1.1D, Ingredient.m_204132_(TAG_FODDER_ITEM), false));
			animal.f_21345_.m_25352_(5, new EntityAIEatGrassAndHay(animal));
		}

		// At join time a potion thrown with a FIREWATER or DISPLACEMENT effect is re-launched from
		// its thrower's two rotation values. FIREWATER uses the arguments -10.0, 1.0, 1.0 and
		// DISPLACEMENT uses 0.0, 2.0, 1.0. If the potion has both effects, it goes through both
		// calls in list order.
		if (entity instanceof ThrownPotion)
		{
			ItemStack potionStack = ((ThrownPotion)(Object)entity).m_7846_();

			if (!potionStack.m_41619_())
			{
				for (MobEffectInstance instance : PotionUtils.m_43547_(potionStack))
				{
					MobEffect effect = instance.m_19544_();

					if (effect == Roster.Effects.FIREWATER.get())
					{
						Entity thrower = ((ThrownPotion)(Object)entity).m_19749_();

						if (thrower != null)
						{
							((ThrownPotion)(Object)entity).m_37251_(thrower, thrower.m_146909_(), thrower.m_146908_(), -10.0F, 1.0F, 1.0F);
						}
					}
					else if (effect == Roster.Effects.DISPLACEMENT.get())
					{
						Entity thrower = ((ThrownPotion)(Object)entity).m_19749_();

						if (thrower != null)
						{
							((ThrownPotion)(Object)entity).m_37251_(thrower, thrower.m_146909_(), thrower.m_146908_(), 0.0F, 2.0F, 1.0F);
						}
					}
				}
			}
		}
	}

	/**
	 * This lookup caches its result. A cached type returns at once. Otherwise the goal set is read
	 * by reflection and scanned for an EatBlockGoal, and true or false is stored.
	 */
	private boolean doesEntityEatGrass(Animal animal)
	{
		if (animal != null)
		{
			EntityType<?> type = animal.m_6095_();

			if (EATS_GRASS.containsKey(type)) return EATS_GRASS.get(type);
			else
			{
				try
				{
					GoalSelector selector = animal.f_21345_;
					// A null selector or any reflection failure stores nothing and falls through
					// to false. The next entity of that type will try the scan again.
					if (selector != null)
					{
						// The private field f_25345_ of GoalSelector is read by reflection and
						// treated as the set of WrappedGoal entries.
						Field field = ObfuscationReflectionHelper.findField(GoalSelector.class, "f_25345_");
						@SuppressWarnings("unchecked")
						Set<WrappedGoal> goals = (Set<WrappedGoal>)field.get(selector);

						for (WrappedGoal goal : goals)
						{
							if (goal.m_26015_() instanceof EatBlockGoal)
							{
								EATS_GRASS.put(type, true);
								return true;
							}
						}

						EATS_GRASS.put(type, false);
					}
				}
				catch (Exception e) { }
			}
		}

		return false;
	}

	@SubscribeEvent
	public void furnaceFuelBurnTimeEvent(FurnaceFuelBurnTimeEvent event)
	{
		ItemStack stack = event.getItemStack();
		Item item = stack.m_41720_();

		// Only items whose registry key gives "terraqueous" from m_135827_ are handled. An item
		// that matches no branch keeps the burn time the event already had.
		if (ForgeRegistries.ITEMS.getKey(item).m_135827_().equals("terraqueous"))
		{
			if (item instanceof BlockItem)
			{	// Could be a cloud, fence, or burnium
				Block block = ((BlockItem)(Object)item).m_40614_();

				// The checks run in order: BlockBurnium first, then fences and gates, then clouds.
				// Only the first matching block type sets the time.
				if (block instanceof BlockBurnium)
				{
					// Burn times: BURNIUM_ORE gets 30 * 200 = 6000, and any other BlockBurnium
					// gets 100 * 200 = 20000.
					event.setBurnTime((block == Roster.Blocks.BURNIUM_ORE.get() ? 30 : 100) * 200);
				}
				else if (block instanceof BlockFence || block instanceof BlockFenceGate)
				{
					event.setBurnTime(300);
				}
				else if (CloudAPI.isCloud(block.m_49966_()))
				{
					// Setting 0 explicitly makes cloud blocks unusable as fuel.
					event.setBurnTime(0);
				}
			}
			else if (item == Roster.Items.BURNIUM_GEM.get())
			{
				event.setBurnTime(3000);
			}
			else if (item == Roster.Items.BURNIUM_DUST.get())
			{
				event.setBurnTime(2600);
			}
			else if (item == Roster.Items.COAL_DUST.get())
			{
				event.setBurnTime(1600);
			}
		}
	}

	@SubscribeEvent
	public void onBlockBreakEvent(BlockEvent.BreakEvent event)
	{
		Player player = event.getPlayer();

		// The scythe path runs only when the player's f_35937_ ability flag is set.
		if (player != null && player.m_150110_().f_35937_
			)
		{
			ItemStack stack = player.m_21205_();

			if (!stack.m_41619_() && (stack.m_41720_() instanceof ItemScythe))
			{	// Creative players still get the scythe's break handling
				// If the Forge onBlockStartBreak hook returns true, the handling stops there.
				// Otherwise the stack's m_41686_ is called with the current state at the position.
				if (stack.m_41720_().onBlockStartBreak(stack, event.getPos(), player))
				{
					return;
				}

				stack.m_41686_(player.m_9236_(), event.getLevel().m_8055_(event.getPos()), event.getPos(), player);
			}
		}
	}

	@SubscribeEvent
	public void livingEquipmentChangeEvent(LivingEquipmentChangeEvent event)
	{
		processLivingEquipmentChangeEvent(event.getEntity(), event.getSlot().m_20751_(), event.getFrom(), event.getTo());
	}

	/**
	 * This is public and static, taking plain values, so it can also be called without an event.
	 * It sends players an equipment packet, then updates cloud-walk grants keyed by slot and item.
	 */
	public static void processLivingEquipmentChangeEvent(final LivingEntity living, final String slotName, final ItemStack sFrom, final ItemStack sTo)
	{
		if (living != null && living.m_9236_() != null)
		{
			if (living instanceof Player)
			{
				// A player on the server is sent the packet and then continues to the cloud-walk
				// update. Only non-player entities return early when m_5776_ is true.
				if (living instanceof ServerPlayer)
				{
					NetworkHandler.sendToPlayer(new PacketEquipmentChange(slotName, sFrom, sTo), (ServerPlayer)living);
				}
			}
			else if (living.m_9236_().m_5776_())
			{
				return;
			}

			boolean cwFrom = CloudAPI.isCloudWalkItem(sFrom), cwTo = CloudAPI.isCloudWalkItem(sTo);

			if (cwFrom || cwTo)
			{
				// A key has the form "slot:itemId", for example "feet:terraqueous:x". An item that
				// is not a cloud-walk item gets the empty key, so moving from a plain item to a
				// cloud-walk one only grants.
				String keyFrom = cwFrom ? slotName + ":" + ForgeRegistries.ITEMS.getKey(sFrom.m_41720_()) : "";
				String keyTo = cwTo ? slotName + ":" + ForgeRegistries.ITEMS.getKey(sTo.m_41720_()) : "";

				// Equal keys mean the same cloud-walk item in the same slot, so nothing changes.
				// Otherwise the new key is granted before the old one is revoked.
				if (!keyTo.equals(keyFrom))
				{
					if (cwTo) CloudAPI.grantCloudWalk(living, keyTo);
					if (cwFrom) CloudAPI.revokeCloudWalk(living, keyFrom);
				}
			}
		}
	}

	@SubscribeEvent
	public void livingUpdateEvent(LivingEvent.LivingTickEvent event)
	{
		LivingEntity living = event.getEntity();

		if (living instanceof Player player)
		{
			// Runs on every living tick for players only. The blue flower update comes before the
			// deathfruit update.
			BlueFlowerHandler.INSTANCE.blueUpdate(player);
			DeathFruitHelper.onPlayerUpdate(player);
		}
	}

	@SubscribeEvent
	public void playerRightClickAir(PlayerInteractEvent.RightClickItem event)
	{
		Player player = event.getEntity();
		ItemStack stack = event.getItemStack();

		if(player == null || stack.m_41619_())
			return;

		// The result of m_6225_ is ignored, and this event is never cancelled.
		if(stack.m_41720_() == Roster.Items.CLOUD_STAFF.get())
		{
			// Fake a block hit so the staff also works when clicking on nothing
			((Item)Roster.Items.CLOUD_STAFF.get()).m_6225_(
					new UseOnContext(
							player, event.getHand(), Function.fakeMOP(new BlockPos(0, -1, 0), event.getFace())));
		}
	}

	@SubscribeEvent
	public void playerRightClickBlock(PlayerInteractEvent.RightClickBlock event)
	{
		Player player = event.getEntity();
		if (player == null)
		{
			return;
		}

		BlockState state = event.getLevel().m_8055_(event.getPos());
		Block block = state.m_60734_();
		ItemStack stack = event.getItemStack();
		if (stack.m_41619_())
		{
			return;
		}

		// Sneak-placing tall grass puts drying hay on top of the clicked block
		if (stack.m_41720_() instanceof BlockItem && ((BlockItem) stack.m_41720_()).m_40614_() instanceof TallGrassBlock && player.m_6144_()
						&& Roster.Blocks.DRYING_HAY.get().m_49966_().m_60710_(event.getLevel(), event.getPos().m_7494_()))
		{
			// Cancelling with SUCCESS stops the normal use of the grass item. The hay is placed in
			// the player's own level, at the same position above the click that the check used.
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			Function.setBlock(player.m_9236_(), event.getPos().m_7494_(), Roster.Blocks.DRYING_HAY.get().m_49966_(), true);
			// The stack shrinks by one only when the player's f_35937_ ability flag is not set.
			// The same rule applies to the ender table swap below.
			if (!player.m_150110_().f_35937_)
			{
				stack.m_41774_(1);
			}
			return;
		}

		// The hay branch above needs m_6144_ on its own. From here on, every case needs it.
		if (!player.m_6144_())
		{
			return;
		}

		// Sneak-use swaps between the ender table and its base block
		if (block == Roster.Blocks.ENDER_TABLE.get() && stack.m_41720_() == Items.f_42517_)
		{
			if (!player.m_150110_().f_35937_)
			{
				stack.m_41774_(1);
			}

			Function.setBlock(event.getLevel(), event.getPos(), Blocks.f_50201_.m_49966_(), true);
			Function.giveItem(player, new ItemStack(Roster.Items.ENDER_BOOK.get()));
			event.setCancellationResult(InteractionResult.SUCCESS);
			event.setCanceled(true);
		}
		else if (block == Blocks.f_50201_ && stack.m_41720_() == Roster.Items.ENDER_BOOK.get())
		{
			if (!player.m_150110_().f_35937_)
			{
				stack.m_41774_(1);
			}

			Function.setBlock(event.getLevel(), event.getPos(), Roster.Blocks.ENDER_TABLE.get().m_49966_(), true);
			Function.giveItem(player, new ItemStack(Items.f_42517_));
			event.setCancellationResult(InteractionResult.SUCCESS);
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void playerRightClickEntity(PlayerInteractEvent.EntityInteract event)
	{
		Player player = event.getEntity();
		if (player == null || event.getTarget() == null)
		{
			return;
		}

		ItemStack stack = event.getItemStack();
		if (stack.m_41619_())
		{
			return;
		}

		Entity target = event.getTarget();
		// Feeding happens only on the server side, only with an item in the fodder tag, and only
		// for animals whose type has an EatBlockGoal.
		if (!event.getLevel().m_5776_() && (target instanceof Animal animal) && TagHelper.isItemInTag(stack, TAG_FODDER_ITEM) && doesEntityEatGrass(animal))
		{
			boolean used = false;

			// Only one effect applies per use, in this order: heal 1.0 when m_21223_ is below
			// m_21233_, then the m_6162_ age step, then the sheep branch.
			if (animal.m_21223_() < animal.m_21233_())
			{
				animal.m_5634_(1.0F);
				used = true;
			}
			else if (animal.m_6162_())
			{
				// Example: with m_146764_ at -24000, the negation gives 24000. Integer division by
				// 20 gives 1200, times 0.1F gives 120, so m_146740_ receives 120. Any value from
				// -19 to 19 truncates to 0.
				animal.m_146740_((int)(-animal.m_146764_() / 20 * 0.1F), true);
				used = true;
			}
			else if ((animal instanceof Sheep) && ((Sheep)(Object)animal).m_29875_())
			{
				// The sheep's m_29878_(false) happens on a 1-in-5 roll. The fodder is still
				// consumed on every try where m_29875_ is true.
				if (Function.random.nextInt(5) == 0)
				{
					((Sheep)(Object)animal).m_29878_(false);
				}

				used = true;
			}

			if (used && !player.m_150110_().f_35937_)
			{
				stack.m_41774_(1);
			}
		}
	}

	/**
	 * HIGHEST priority makes these drops get added before lower-priority listeners see the drop
	 * list.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void livingDropsEvent(LivingDropsEvent event)
	{
		LivingEntity entity = event.getEntity();

		if (entity.m_6162_() || !(entity.m_9236_() instanceof ServerLevel world))
		{
			return;
		}

		if (world.m_46469_().m_46207_(GameRules.f_46135_) && Configuration.LOOT_TABLES.MOBS.enableMobDropTweaks.get())
		{
			Collection<ItemEntity> dropList = event.getDrops();
			DamageSource source = event.getSource();
			// An attacker is recorded only when the event reports a recent hit and m_21232_ is a
			// Player. Otherwise the loot context gets no player.
			Player attacker = event.isRecentlyHit() && entity.m_21232_() instanceof Player player ? player : null;

			// Each of these checks is a separate if. A mob that is an instance of several listed
			// types, such as a ZombifiedPiglin, which extends Zombie, rolls each matching table.
			if (entity instanceof Blaze)
			{
				if (Configuration.LOOT_TABLES.MOBS.blaze_BurniumDust.get()) addDrops(dropList, "blaze_burnium_dust", entity, source, attacker);
				if (Configuration.LOOT_TABLES.MOBS.blaze_BurniumGem.get()) addDrops(dropList, "blaze_burnium_gem", entity, source, attacker);
			}

			if (entity instanceof EnderMan)
			{
				if (Configuration.LOOT_TABLES.MOBS.enderman_EnderDust.get()) addDrops(dropList, "enderman_ender_dust", entity, source, attacker);
				if (Configuration.LOOT_TABLES.MOBS.enderman_EndimiumDust.get()) addDrops(dropList, "enderman_endimium_dust", entity, source, attacker);
				if (Configuration.LOOT_TABLES.MOBS.enderman_EndimiumGem.get()) addDrops(dropList, "enderman_endimium_gem", entity, source, attacker);
			}

			if (entity instanceof Endermite)
			{
				if (Configuration.LOOT_TABLES.MOBS.endermite_EnderDust.get()) addDrops(dropList, "endermite_ender_dust", entity, source, attacker);
				if (Configuration.LOOT_TABLES.MOBS.endermite_EndimiumDust.get()) addDrops(dropList, "endermite_endimium_dust", entity, source, attacker);
			}

			if (entity instanceof MagmaCube && Configuration.LOOT_TABLES.MOBS.magmaCube_BurniumGem.get())
			{
				addDrops(dropList, "magma_cube_burnium_gem", entity, source, attacker);
			}

			if ((entity instanceof Piglin || entity instanceof ZombifiedPiglin) && Configuration.LOOT_TABLES.MOBS.piglin_GoldDust.get())
			{
				addDrops(dropList, "piglin_gold_dust", entity, source, attacker);
			}

			if (entity instanceof WitherSkeleton && Configuration.LOOT_TABLES.MOBS.witherSkeleton_CoalDust.get())
			{
				addDrops(dropList, "wither_skeleton_coal_dust", entity, source, attacker);
			}

			if (entity instanceof Zombie && Configuration.LOOT_TABLES.MOBS.zombie_LeatherScraps.get())
			{
				addDrops(dropList, "zombie_leather_scraps", entity, source, attacker);
			}
		}
	}

	private static final HashMap<String, LootPool> DROP_POOLS = new HashMap<>();

	private void addDrops(Collection<ItemEntity> dropList, String file, LivingEntity entity, DamageSource source, Player attacker)
	{
		ServerLevel world = (ServerLevel)entity.m_9236_();
		Vec3 pos = entity.m_20182_();

		String location = "entities/" + file;
		LootPool pool;

		if (DROP_POOLS.containsKey(location))
		{
			pool = DROP_POOLS.get(location);
		}
		else
		{
			pool = getInjectPool(location, file).m_79082_();
			DROP_POOLS.put(location, pool);
		}

		// The killer entries use m_287289_ with the source's two entities, which can be null. The
		// attacker entries are added only for a real player.
		LootParams.Builder context = new LootParams.Builder(world)
			.m_287286_(LootContextParams.f_81455_, entity)
			.m_287286_(LootContextParams.f_81460_, pos)
			.m_287286_(LootContextParams.f_81457_, source)
			.m_287289_(LootContextParams.f_81458_, source.m_7639_())
			.m_287289_(LootContextParams.f_81459_, source.m_7640_());

		if (attacker != null)
		{
			context = context.m_287286_(LootContextParams.f_81456_, attacker)
					.m_287239_(attacker.m_36336_());
		}

		// Each non-empty stack the pool produces becomes an ItemEntity at the dead entity's
		// position. m_32060_ is called on it before it is appended to the event's drops.
		pool.m_79053_(stack ->
		{
			if (!stack.m_41619_())
			{
				ItemEntity itemEntity = new ItemEntity(world, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), stack);
				itemEntity.m_32060_();
				dropList.add(itemEntity);
			}
		}, new LootContext.Builder(context.m_287235_(LootContextParamSets.f_81415_)).m_287259_(Optional.empty()));
	}

	@SubscribeEvent
	public void lootTableLoadEvent(LootTableLoadEvent event)
	{
		LootTable.Builder builder;
		ResourceLocation tableId;

		// If the table can't be copied, for example if a reflected field is missing, the event
		// keeps its original table unchanged.
		try
		{
			builder = copyToBuilder(event.getTable());
					// The id is read before rebuilding because the new table built from the
					// builder is given this id again below.
					tableId = event.getTable().getLootTableId();
		}
		catch (Exception ignored)
		{
			return;
		}

		// Only these six table names are changed. Every other name returns at default, leaving the
		// event's table unchanged.
		switch (event.getName().toString())
		{
			case "minecraft:chests/spawn_bonus_chest":
				if (Configuration.LOOT_TABLES.CHESTS.chestSpawnBonus_LifeFruit.get())
				{
					builder.m_79161_(getInjectPool("chests/spawn_bonus_lifefruit", "lifefruit"));
				}
				break;
			case "minecraft:chests/abandoned_mineshaft":
				if (Configuration.LOOT_TABLES.CHESTS.chestMineshaft_DeathFruit.get())
				{
					builder.m_79161_(getInjectPool("chests/mineshaft_deathfruit", "deathfruit"));
				}
				break;
			case "minecraft:chests/village/village_toolsmith":
				if (Configuration.LOOT_TABLES.CHESTS.chestToolsmith_Colorizer.get())
				{
					builder.m_79161_(getInjectPool("chests/toolsmith_colorizer", "colorizer"));
				}
				break;
			case "minecraft:chests/simple_dungeon":
				if (Configuration.LOOT_TABLES.CHESTS.chestDungeon_Colorizer.get())
				{
					builder.m_79161_(getInjectPool("chests/dungeon_colorizer", "colorizer"));
				}
				if (Configuration.LOOT_TABLES.CHESTS.chestDungeon_ToonTrotters.get())
				{
					builder.m_79161_(getInjectPool("chests/dungeon_toon_trotters", "toon_trotters"));
				}
				break;
			case "minecraft:chests/stronghold_library":
				if (Configuration.LOOT_TABLES.CHESTS.chestStronghold_Scroll.get())
				{
					builder.m_79161_(getInjectPool("chests/stronghold_strange_scroll", "strange_scroll"));
				}
				break;
			case "minecraft:chests/nether_bridge":
				if (Configuration.LOOT_TABLES.CHESTS.chestNetherBridge_Scroll.get())
				{
					builder.m_79161_(getInjectPool("chests/nether_bridge_strange_scroll", "strange_scroll"));
				}
				break;
			default:
				return;
		}

		// This is reached only by a matched case. A matched case whose config flags are all off
		// still replaces the table with an equivalent rebuilt copy.
		LootTable table = builder.m_79167_();
		table.setLootTableId(tableId);
		event.setTable(table);
	}

	private static LootPool.Builder getInjectPool(String file, String itemName)
	{
		return LootPool.m_79043_()
				.m_79076_(LootTableReference.m_79776_(new ResourceLocation("terraqueous:inject/" + file)))
				.m_165135_(UniformGenerator.m_165780_(0.0F, 1.0F));
	}

	/**
	 * This builds a new builder with the table's m_79122_ value, its random sequence if one is
	 * present, and its pools and functions. The last two are copied by reflection from private
	 * fields into the builder's private list builders. Any field that reads as null is skipped.
	 */
	private static LootTable.Builder copyToBuilder(LootTable table)
	{
		LootTable.Builder builder = LootTable.m_79147_();

		builder.m_79165_(table.m_79122_());

		Optional<ResourceLocation> randomSequence = ObfuscationReflectionHelper.getPrivateValue(LootTable.class, table, "f_286958_");

		if (randomSequence != null)
		{
			if (randomSequence.isPresent())
			{
				builder.m_287223_(randomSequence.get());
			}
		}

		List<LootPool> pools = ObfuscationReflectionHelper.getPrivateValue(LootTable.class, table, "f_79109_");

		if (pools != null)
		{
			ImmutableList.Builder<LootPool> poolsBuilder = ObfuscationReflectionHelper.getPrivateValue(LootTable.Builder.class, builder, "f_79156_");
			if (poolsBuilder != null) pools.forEach(poolsBuilder::add);
		}

		List<LootItemFunction> functions = ObfuscationReflectionHelper.getPrivateValue(LootTable.class, table, "f_79110_");

		if (functions != null)
		{
			ImmutableList.Builder<LootItemFunction> functionsBuilder = ObfuscationReflectionHelper.getPrivateValue(LootTable.Builder.class, builder, "f_79157_");
			if (functionsBuilder != null) functions.forEach(functionsBuilder::add);
		}

		return builder;
	}

	/**
	 * This list holds the UUIDs of players whose MultiTool speed is being computed right now. A
	 * BreakSpeed event for the same player during that computation is ignored.
	 */
	private final List<UUID> breakCache = new ArrayList<>();
	/**
	 * Each put refreshes the five-minute expiry. A block that keeps triggering the warning is
	 * logged once, then again only after five minutes without a trigger.
	 */
	private final Cache<ResourceLocation, Byte> errorCache = CacheBuilder.newBuilder().expireAfterWrite(5, TimeUnit.MINUTES).build();

	@SubscribeEvent
	public void playerBreakSpeedEvent(PlayerEvent.BreakSpeed event)
	{
		Player player = event.getEntity();
		if (player != null && !breakCache.contains(player.m_20148_()))
		{
			ItemStack stack = player.m_21205_();

			if (!stack.m_41619_() && (stack.m_41720_() instanceof ItemMultiTool))
			{
				BlockPos pos = event.getPosition().orElse(null);

				// With no position, the MultiTool can't compute its speed. The event's speed is
				// raised by a flat 250.0, and the block's id is logged under the errorCache limit.
				if (pos == null)
				{
					ResourceLocation blockId = null;

					try { blockId = ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_()); }
					catch (Exception ignored) {}

					if (blockId != null)
					{
						if (errorCache.getIfPresent(blockId) == null)
						{
							Terraqueous.LOGGER.error("A block is using the deprecated version of 'EntityPlayer.getDigSpeed', the MultiTool harvest speed will be wrong. Contact the mod author of " + blockId + " and ask them to use the correct method");
						}

						errorCache.put(blockId, (byte)0);
					}

					event.setNewSpeed(event.getNewSpeed() + 250.0F);
				}
				else
				{	// Valid position
					// The UUID is added before getBreakSpeed and removed after it, so any nested
					// BreakSpeed event for this player skips the handler.
					breakCache.add(player.m_20148_());
					event.setNewSpeed(((ItemMultiTool)stack.m_41720_()).getBreakSpeed(stack, player, event.getState(), event.getNewSpeed(), pos));
					breakCache.remove(player.m_20148_());
				}
			}
		}
	}

	@SubscribeEvent
	public void throwableImpactEvent(ProjectileImpactEvent event)
	{
		Projectile throwable = event.getProjectile();

		if (throwable instanceof ThrownPotion)
		{
			Level world = throwable.m_9236_();
			BlockPos ePos = throwable.m_20183_();

			// Everything below runs only when m_5776_ is false, including the glass shard drop.
			if (!world.m_5776_())
			{
				ItemStack potionStack = ((ThrownPotion)(Object)throwable).m_7846_();

				if (!potionStack.m_41619_())
				{
					for (MobEffectInstance instance : PotionUtils.m_43547_(potionStack))
					{
						MobEffect effect = instance.m_19544_();

						if (effect == Roster.Effects.FIREWATER.get())
						{
							// The box runs from offset (-2,-2,-2) to (2,1,2) around the impact
							// block, which is 5 by 4 by 5, or 100 positions.
							Stream<BlockPos> blocks = BlockPos.m_121990_(throwable.m_20183_().m_7918_(-2, -2, -2), throwable.m_20183_().m_7918_(2, 1, 2));

							blocks.forEach(pos ->
							{
								// m_203198_ is given the candidate's x and z with the impact's own
								// y. Only horizontal offsets change the value, so every layer of
								// the box is filtered the same way.
								double distance = ePos.m_203198_(pos.m_123341_(), ePos.m_123342_(), pos.m_123343_());

								// A position changes only if m_46859_ holds and Blocks.f_50083_
								// accepts the position's current state through m_7898_.
								if (distance < 6 && world.m_46859_(pos) && Blocks.f_50083_.m_7898_(world.m_8055_(pos), world, pos))
								{
									Function.setBlock(world, pos, Blocks.f_50083_.m_49966_(), true);
								}
							});
						}
						else if (effect == Roster.Effects.DISPLACEMENT.get())
						{
							Entity thrower = throwable.m_19749_();
							// Every living entity in the impact box, grown by 5, 3 and 5, is
							// moved. This includes the thrower if it is inside the box.
							List<LivingEntity> entities = world.m_45976_(LivingEntity.class, new AABB(throwable.m_20183_()).m_82377_(5, 3, 5));

							for (LivingEntity entity : entities)
							{
								if (thrower != null)
								{
									// With a thrower, each entity is moved to the thrower's
									// current coordinates. Without one,
									// BlockEndimium.teleportEntity moves it within a range of 16.
									entity.m_6021_(thrower.m_20185_(), thrower.m_20186_(), thrower.m_20189_());
								}
								else
								{
									BlockEndimium.teleportEntity(world, ePos, entity, 16);
								}
							}

							// The thrower moves to the impact block only after the others have
							// been moved to it. The effect's m_19564_ value is then passed to
							// bottleSmash.
							if (thrower instanceof LivingEntity)
							{
								thrower.m_6021_(ePos.m_123341_(), ePos.m_123342_(), ePos.m_123343_());
								EffectDisplacement.bottleSmash((LivingEntity)thrower, instance.m_19564_());
							}
						}
					}
				}

				// A shard drops for every thrown potion that hits on the server while the tweak is
				// on, whatever its effects and even if its stack is empty.
				if (Configuration.TWEAKS.enableGlassShardDropsForPotions.get())
				{
					Function.dropItem(world, ePos, new ItemStack(Roster.Items.GLASS_SHARD.get()));
				}
			}
		}
	}
}
