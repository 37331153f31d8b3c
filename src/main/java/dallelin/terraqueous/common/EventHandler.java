/*
 * Connects the mod's content to game events: a loader-specific caller passes each event's data to
 * these methods and applies any returned result. Some hooks return a sentinel when they have
 * nothing to give: fuel time returns -1 and damage returns -1F. One shared piece of state is
 * EATS_GRASS, filled lazily by doesEntityEatGrass and read by both the spawn and the entity-click
 * handlers. Loot works in two paths: onLootTableLoad rebuilds a loaded table with extra pools and
 * hands it to the updater, while onLivingDrops rolls injected tables straight into a death's drop
 * list. Thrown potions carrying the mod's effects are re-aimed when they spawn, and their area
 * effects run on impact.
 */
package dallelin.terraqueous.common;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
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
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import dallelin.core.common.Helpers;
import dallelin.core.common.TagHelper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.platform.Services;
import dallelin.terraheads.mixins.TH_Accessor_LootTable;
import dallelin.terraheads.mixins.TH_Accessor_LootTableBuilder;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.block.BlockBurnium;
import dallelin.terraqueous.common.block.BlockEndimium;
import dallelin.terraqueous.common.block.BlockFence;
import dallelin.terraqueous.common.block.BlockFenceGate;
import dallelin.terraqueous.common.entity.ai.EntityAIEatGrassAndHay;
import dallelin.terraqueous.common.entity.ai.EntityAIMoultFeather;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.item.ItemScythe;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;
import dallelin.terraqueous.common.misc.DeathFruitHelper;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.common.misc.VillagerTradeOffer;
import dallelin.terraqueous.common.potion.EffectDisplacement;
import dallelin.terraqueous.mixins.TA_Accessor_GoalSelector;
import dallelin.terraqueous.mixins.TA_Accessor_Mob;
import dallelin.terraqueous.mixins.TA_Invoker_FireBlock;
import dallelin.terraqueous.network.PacketEquipmentChange;

public class EventHandler
{
	/**
	 * Caches, per entity type, whether that type's goal selector held an EatBlockGoal when it was
	 * first scanned. A type is left out when the scan could not run, so it is scanned again on the
	 * next call.
	 */
	private static final Map<EntityType<?>, Boolean> EATS_GRASS = new HashMap<>();

	/**
	 * Marks tags as available and then resolves the config's tag lists; the flag is not reset
	 * afterwards.
	 */
	protected void onTagsUpdated()
	{
		Configs.CAN_PROCESS_TAGS = true;
		Configs.processTagLists();
	}

	/**
	 * Both mixes start from a water potion: burnium dust yields firewater and endimium dust yields
	 * displacement.
	 */
	public static void registerBrewingRecipes(PotionBrewing.Builder builder)
	{
		builder.addMix(Potions.WATER, Roster.Items.BURNIUM_DUST.get(), Roster.Potions.FIREWATER.holder());
		builder.addMix(Potions.WATER, Roster.Items.ENDIMIUM_DUST.get(), Roster.Potions.DISPLACEMENT.holder());
	}

	/**
	 * Only the gardener profession is changed. The map must already hold a list for each level
	 * from 1 to 5, because each level's list is fetched with get and appended to directly. Level 1
	 * pairs 16 of each listed flower with one emerald.
	 */
	public void onVillagerTrades(VillagerProfession profession, Int2ObjectMap<List<VillagerTrades.ItemListing>> allTrades)
	{
		if (profession == Roster.Professions.GARDNER.get())
		{
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_TRICKSTER_BLOOM.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_BLACK_PANSY.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_BLACK_ROSE.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_CARNATION.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_FERN.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_BURDOCK.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_LAVENDER.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_LEICHTLINII.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_GHOST_PLANT.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_GRAY_GHOST.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_ROSE.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_LIME_HYDRANGEA.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_DAFFODIL.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_BLUEBELL.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_PRIMROSE.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_MARIGOLD.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_CALLA_LILY.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			allTrades.get(1).add(new VillagerTradeOffer(new ItemStack(Roster.Blocks.FLOWER_TRILLIUM.get(), 16), new ItemStack(Items.EMERALD), 4, 4, 1F));
			// Each flowerpot goes through setColor first, so the traded stack carries a starting
			// colour.
			allTrades.get(2).add(new VillagerTradeOffer(1, setColor(new ItemStack(Roster.Blocks.SMALL_FLOWERPOT.get())), 5, 2));
			allTrades.get(2).add(new VillagerTradeOffer(1, new ItemStack(Blocks.DIRT, 32), 5, 2));
			allTrades.get(3).add(new VillagerTradeOffer(1, setColor(new ItemStack(Roster.Blocks.MEDIUM_FLOWERPOT.get())), 5, 2));
			allTrades.get(3).add(new VillagerTradeOffer(1, new ItemStack(Blocks.GRASS_BLOCK, 16), 5, 2));
			allTrades.get(4).add(new VillagerTradeOffer(1, setColor(new ItemStack(Roster.Blocks.LARGE_FLOWERPOT.get())), 5, 2));
			allTrades.get(4).add(new VillagerTradeOffer(2, new ItemStack(Blocks.PODZOL, 8), 5, 2));
			allTrades.get(5).add(new VillagerTradeOffer(2, new ItemStack(Items.CLAY_BALL, 8), 5, 2));
			allTrades.get(5).add(new VillagerTradeOffer(2, new ItemStack(Blocks.MYCELIUM, 4), 5, 2));
		}
	}

	/**
	 * Mutates and returns the same stack. Only ItemBlockRGB items get a colour, taken from the
	 * item's starting index for that stack; any other item passes through unchanged.
	 */
	private static ItemStack setColor(ItemStack stack)
	{
		if (stack.getItem() instanceof ItemBlockRGB itemBlockRGB)
			RGB16StackHelper.writeColor(stack, itemBlockRGB.getStartingIndex(stack));

		return stack;
	}

	/**
	 * Appends three listings to the generic pool and two to the rare pool. All vine and fruit
	 * stacks hold 2 or 4 items.
	 */
	public void onWandererTrades(List<VillagerTrades.ItemListing> generic, List<VillagerTrades.ItemListing> rare)
	{
		generic.add(new VillagerTradeOffer(1, new ItemStack(Roster.Items.CACTUS.get(), 4), 8, 5));
		generic.add(new VillagerTradeOffer(1, new ItemStack(Roster.Items.PINEAPPLE.get(), 4), 8, 5));
		generic.add(new VillagerTradeOffer(1, new ItemStack(Roster.Items.GRAPEVINE.get(), 4), 8, 5));
		rare.add(new VillagerTradeOffer(2, new ItemStack(Roster.Items.LIFEVINE.get(), 2), 4, 20));
		rare.add(new VillagerTradeOffer(2, new ItemStack(Roster.Items.DEATHVINE.get(), 2), 4, 20));
	}

	/**
	 * Returns true for a villager when the config disables villager trampling, or for any living
	 * entity that currently has cloud walk; every other entity gives false.
	 */
	public static boolean onFarmLandTrample(Entity entity)
	{
		return (entity instanceof Villager && Configs.TWEAKS.VILLAGER.disableVillagerTrample.get()) ||
			   (entity instanceof LivingEntity && CloudAPI.hasCloudWalk((LivingEntity) entity));
	}

	/**
	 * Three independent checks run in turn, so a single entity can match more than one of them.
	 */
	public void onEntitySpawn(Entity entity)
	{
		if (entity instanceof Player player)
		{
			player.getAttributes().getInstance(Roster.Attributes.DEATHFRUIT_ADDICTION.holder());
			player.getAttributes().getInstance(Roster.Attributes.DEATHFRUIT_TIMER.holder());
		}

		if (entity instanceof TA_Accessor_Mob accessor)
		{
			// Chickens get the moult goal at priority 1, but only while the config option is
			// enabled when the chicken spawns.
			if (entity instanceof Chicken chicken)
			{
				if (Configs.TWEAKS.chickensMoult.get())
					accessor.getGoalSelector().addGoal(1, new EntityAIMoultFeather(chicken));
			}

			// An animal counts as a grass eater if its goals already include an EatBlockGoal. Such
			// animals get a tempt goal for the FODDER tag at speed 1.1 and priority 3, plus the
			// hay-eating goal at priority 5.
			if (entity instanceof Animal animal)
			{
				if (Configs.TWEAKS.addHayAITasks.get() && doesEntityEatGrass(animal))
				{
					((TA_Accessor_Mob) animal).getGoalSelector().addGoal(3, new TemptGoal(animal, 1.1D, Ingredient.of(Tags.Items.FODDER), false));
					((TA_Accessor_Mob) animal).getGoalSelector().addGoal(5, new EntityAIEatGrassAndHay(animal));
				}
			}
		}

		// A thrown potion is re-launched from its owner's current rotation. Firewater adds -10 to
		// the pitch at velocity 1.0, and displacement keeps the pitch at velocity 2.0; both use
		// inaccuracy 1.0. Without an owner, the potion keeps its original flight. If a potion
		// carries both effects, each one re-aims the potion in turn and the later effect decides.
		if (entity instanceof ThrownPotion)
		{
			ThrownPotion thrownPotion = (ThrownPotion) entity;
			ItemStack potion = thrownPotion.getItem();

			if (!potion.isEmpty())
			{
				PotionContents potionContents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);

				for (MobEffectInstance instance : potionContents.getAllEffects())
				{
					MobEffect effect = instance.getEffect().value();

					if (effect == Roster.Effects.FIREWATER.get())
					{
						Entity thrower = thrownPotion.getOwner();
						if (thrower != null) thrownPotion.shootFromRotation(thrower, thrower.getXRot(), thrower.getYRot(), -10.0F, 1.0F, 1.0F);
					}
					else if (effect == Roster.Effects.DISPLACEMENT.get())
					{
						Entity thrower = thrownPotion.getOwner();
						if (thrower != null) thrownPotion.shootFromRotation(thrower, thrower.getXRot(), thrower.getYRot(), 0.0F, 2.0F, 1.0F);
					}
				}
			}
		}
	}

	/**
	 * Returns false for null. A cached type returns its stored answer. Otherwise the goal list is
	 * scanned: the first EatBlockGoal stores and returns true, and an empty scan stores false. If
	 * the selector lacks the accessor, or any step throws (including the cast to TA_Accessor_Mob),
	 * nothing is cached and false is returned.
	 */
	private boolean doesEntityEatGrass(Animal animal)
	{
		if (animal != null)
		{
			EntityType<?> type = animal.getType();

			if (EATS_GRASS.containsKey(type)) return EATS_GRASS.get(type);

			try
			{
				GoalSelector selector = ((TA_Accessor_Mob) animal).getGoalSelector();

				if (selector instanceof TA_Accessor_GoalSelector accessor)
				{
					for (WrappedGoal task : accessor.getAvailableGoals())
						if (task.getGoal() instanceof EatBlockGoal)
						{
							EATS_GRASS.put(type, true);
							return true;
						}

					EATS_GRASS.put(type, false);
				}
			}
			catch (Exception e)
			{
			}
		}

		return false;
	}

	/**
	 * Only items registered under the "terraqueous" namespace get a value. Burnium ore gives 30 *
	 * 200 = 6000, and any other BlockBurnium gives 100 * 200 = 20000. Fences and gates give 300,
	 * and cloud blocks give 0, which differs from the -1 returned for every unmatched item.
	 */
	public int onFurnaceFuelBurnTime(Item item)
	{
		if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("terraqueous"))
		{
			if (item instanceof BlockItem blockItem)
			{
				Block block = blockItem.getBlock();

				if (block instanceof BlockBurnium || block == Roster.Blocks.BURNIUM_ORE.get())
					return (block == Roster.Blocks.BURNIUM_ORE.get() ? 30 : 100) * 200; //All other variants (100)

				if (block instanceof BlockFence || block instanceof BlockFenceGate) return 300;
				if (CloudAPI.isCloud(block.defaultBlockState())) return 0;
			}
			else
			{
				if (item == Roster.Items.BURNIUM_GEM.get()) return 3000;
				if (item == Roster.Items.BURNIUM_DUST.get()) return 2600;
				if (item == Roster.Items.COAL_DUST.get()) return 1600;
			}
		}

		return -1;
	}

	/**
	 * Acts only for players with instabuild set who hold a non-empty scythe in the main hand. It
	 * calls the stack's mineBlock with the block state read at pos when the call runs.
	 */
	public void onBlockBreak(Player player, Level world, BlockPos pos)
	{
		if (player != null)
			if (player.getAbilities().instabuild)
			{
				ItemStack stack = player.getMainHandItem();

				if (!stack.isEmpty() && stack.getItem() instanceof ItemScythe itemScythe)
					stack.mineBlock(world, world.getBlockState(pos), pos, player);
			}
	}

	/**
	 * The bonus applies only when the direct damaging entity is living and holds a sickle in both
	 * hands; a projectile hit does not qualify. For example, 6 damage becomes 6 * 1.34 = 8.04.
	 * Every other case returns -1F.
	 */
	public static float onLivingDamage(final LivingEntity entity, final DamageSource source, final float amount)
	{
		if (source != null && source.getDirectEntity() instanceof LivingEntity)
		{
			LivingEntity damager = (LivingEntity) source.getDirectEntity();

			if (ItemScythe.isSickle(damager.getMainHandItem()) && ItemScythe.isSickle(damager.getOffhandItem()))
				return amount * 1.34F;
		}

		return -1F;
	}

	/**
	 * A server player is sent the slot change for any item, before the cloud-walk check.
	 * Non-player entities stop here on the client, but players go on to the grant logic on either
	 * side.
	 */
	public static void onLivingEquipmentChange(LivingEntity entity, String slotName, ItemStack from, ItemStack to)
	{
		if (entity == null || entity.level() == null) return;

		if (entity instanceof Player)
		{
			if (entity instanceof ServerPlayer)
				Services.NETWORK.sendToPlayer(new PacketEquipmentChange(slotName, from, to), (ServerPlayer) entity);
		}
		else if (entity.level().isClientSide()) return;

		boolean cwFrom = CloudAPI.isCloudWalkItem(from);
		boolean cwTo = CloudAPI.isCloudWalkItem(to);

		// Each cloud-walk source is keyed as "slot:itemId", and a side that is not a cloud-walk
		// item gets "". Swapping an item for the same item in the same slot gives equal keys, so
		// nothing is granted or revoked. A change between two different cloud-walk items grants
		// the new key first and then revokes the old one.
		if (cwFrom || cwTo)
		{
			String idFrom = cwFrom ? slotName + ":" + BuiltInRegistries.ITEM.getKey(from.getItem()) : "";
			String idTo = cwTo ? slotName + ":" + BuiltInRegistries.ITEM.getKey(to.getItem()) : "";

			if (!idTo.equals(idFrom))
			{
				if (cwTo) CloudAPI.grantCloudWalk(entity, idTo);
				if (cwFrom) CloudAPI.revokeCloudWalk(entity, idFrom);
			}
		}
	}

	/**
	 * Runs only for players: the blue flower update first, then the deathfruit update, on each
	 * call.
	 */
	public static void onLivingUpdate(LivingEntity entity)
	{
		if (entity instanceof Player)
		{
			Player player = (Player) entity;

			BlueFlowerHandler.INSTANCE.blueUpdate(player);
			DeathFruitHelper.onPlayerUpdate(player);
		}
	}

	public void onPlayerRightClickAir(Player player, ItemStack stack, InteractionHand hand, Direction face)
	{
		// The staff is used against a fake hit at 0, -1, 0 with the given face (its top when the
		// event has none, as a click in the air does), because there is no real block to target.
		if (player == null || stack.isEmpty()) return;

		if (stack.getItem() == Roster.Items.CLOUD_STAFF.get())
			Roster.Items.CLOUD_STAFF.get().useOn(new UseOnContext(player, hand, Helpers.fakeMOP(new BlockPos(0, -1, 0), face != null ? face : Direction.UP)));
	}

	/**
	 * The hay placement is checked before the general sneak test, but it also needs sneaking.
	 * Sneaking with any tall-grass block item places drying hay above the clicked block if hay can
	 * survive there, and it uses one item unless the player has instabuild.
	 */
	public InteractionResult onPlayerRightClickBlock(Player player, ItemStack stack, Level world, BlockPos pos)
	{
		if (player == null || stack.isEmpty()) return InteractionResult.PASS;

		BlockState state = world.getBlockState(pos);
		Block block = state.getBlock();

		if (stack.getItem() instanceof BlockItem && ((BlockItem) stack.getItem()).getBlock() instanceof TallGrassBlock && player.isShiftKeyDown())
			if (Roster.Blocks.DRYING_HAY.get().defaultBlockState().canSurvive(world, pos.above()))
			{
				Helpers.setBlock(player.level(), pos.above(), Roster.Blocks.DRYING_HAY.get().defaultBlockState(), true);
				if (!player.getAbilities().instabuild) stack.shrink(1);
				return InteractionResult.SUCCESS;
			}

		// Both table conversions below need sneaking, and each one undoes the other. A book turns
		// an ender table into an enchanting table and returns an ender book. An ender book turns
		// an enchanting table back into an ender table and returns a plain book.
		if (!player.isShiftKeyDown()) return InteractionResult.PASS;

		if (block == Roster.Blocks.ENDER_TABLE.get() && stack.getItem() == Items.BOOK)
		{
			if (!player.getAbilities().instabuild) stack.shrink(1);
			Helpers.setBlock(world, pos, Blocks.ENCHANTING_TABLE.defaultBlockState(), true);
			Helpers.giveItem(player, new ItemStack(Roster.Items.ENDER_BOOK.get()));
			return InteractionResult.SUCCESS;
		}

		if (block == Blocks.ENCHANTING_TABLE && stack.getItem() == Roster.Items.ENDER_BOOK.get())
		{
			if (!player.getAbilities().instabuild) stack.shrink(1);
			Helpers.setBlock(world, pos, Roster.Blocks.ENDER_TABLE.get().defaultBlockState(), true);
			Helpers.giveItem(player, new ItemStack(Items.BOOK));
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	/**
	 * Acts only on the server, only for a grass-eating animal, and only with a FODDER item. On the
	 * client, or for any other target or item, it returns PASS.
	 */
	public InteractionResult onPlayerRightClickEntity(Player player, ItemStack stack, Level world, Entity target)
	{
		if (player == null || target == null || stack.isEmpty()) return InteractionResult.PASS;

		if (!world.isClientSide() && target instanceof Animal animal && TagHelper.isInTag(stack, Tags.Items.FODDER) && doesEntityEatGrass(animal))
		{
			boolean used = false;

			// Only the first matching branch runs. A hurt animal heals 1 health. Otherwise a baby
			// ages by a tenth of the time it has left: at age -24000 ticks, 24000 / 20 = 1200
			// seconds, times 0.1 gives 120. Otherwise a sheared sheep regrows its wool with a 1 in
			// 5 chance, yet the item is used on every attempt.
			if (animal.getHealth() < animal.getMaxHealth())
			{
				animal.heal(1F);
				used = true;
			}
			else if (animal.isBaby())
			{
				animal.ageUp((int) ((-animal.getAge() / 20) * 0.1F), true);
				used = true;
			}
			else if (animal instanceof Sheep && ((Sheep) animal).isSheared())
			{
				if (Helpers.random.nextInt(5) == 0) ((Sheep) animal).setSheared(false);
				used = true;
			}

			// A healthy adult that is not a sheared sheep uses no item but still returns SUCCESS.
			if (used && !player.getAbilities().instabuild) stack.shrink(1);

			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	protected void onLivingDrops(final LivingEntity entity, final Collection<ItemEntity> dropList, final DamageSource source, final boolean wasAttacked)
	{
		// Babies get no extra drops, and nothing runs off a ServerLevel. The doMobLoot game rule
		// and the master config switch must both be on.
		if (entity.isBaby() || !(entity.level() instanceof ServerLevel)) return;
		ServerLevel world = (ServerLevel) entity.level();

		if (world.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT) && Configs.LOOT_TABLES.enableMobDropTweaks.get())
		{
			// The attacker is set only when the death came from an attack and the kill credit
			// belongs to a player. Otherwise the tables roll without a player or luck.
			Player attacker = wasAttacked && entity.getKillCredit() instanceof Player ? (Player) entity.getKillCredit() : null;

			if (entity instanceof Blaze)
			{
				if (Configs.LOOT_TABLES.MOBS.blaze_BurniumDust.get()) addDrops(dropList, "blaze_burnium_dust", entity, world, source, attacker);
				if (Configs.LOOT_TABLES.MOBS.blaze_BurniumGem.get()) addDrops(dropList, "blaze_burnium_gem", entity, world, source, attacker);
			}

			if (entity instanceof EnderMan)
			{
				if (Configs.LOOT_TABLES.MOBS.enderman_EnderDust.get()) addDrops(dropList, "enderman_ender_dust", entity, world, source, attacker);
				if (Configs.LOOT_TABLES.MOBS.enderman_EndimiumDust.get()) addDrops(dropList, "enderman_endimium_dust", entity, world, source, attacker);
				if (Configs.LOOT_TABLES.MOBS.enderman_EndimiumGem.get()) addDrops(dropList, "enderman_endimium_gem", entity, world, source, attacker);
			}

			if (entity instanceof Endermite)
			{
				if (Configs.LOOT_TABLES.MOBS.endermite_EnderDust.get()) addDrops(dropList, "endermite_ender_dust", entity, world, source, attacker);
				if (Configs.LOOT_TABLES.MOBS.endermite_EndimiumDust.get()) addDrops(dropList, "endermite_endimium_dust", entity, world, source, attacker);
			}

			if (entity instanceof MagmaCube && Configs.LOOT_TABLES.MOBS.magmaCube_BurniumGem.get())
				addDrops(dropList, "magma_cube_burnium_gem", entity, world, source, attacker);

			// The mob checks are not exclusive. A zombified piglin can also get zombie leather
			// scraps below, because ZombifiedPiglin extends Zombie.
			if (entity instanceof Piglin || entity instanceof ZombifiedPiglin)
				if (Configs.LOOT_TABLES.MOBS.piglin_GoldDust.get()) addDrops(dropList, "piglin_gold_dust", entity, world, source, attacker);

			if (entity instanceof WitherSkeleton && Configs.LOOT_TABLES.MOBS.witherSkeleton_CoalDust.get())
				addDrops(dropList, "wither_skeleton_coal_dust", entity, world, source, attacker);

			if (entity instanceof Zombie && Configs.LOOT_TABLES.MOBS.zombie_LeatherScraps.get())
				addDrops(dropList, "zombie_leather_scraps", entity, world, source, attacker);
		}
	}

	private static void addDrops(final Collection<ItemEntity> dropList, final String file, final LivingEntity entity, final ServerLevel world, final DamageSource source, final Player attacker)
	{
		Vec3 pos = entity.position();
		ResourceLocation location = Terraqueous.RESOURCE.apply("inject/entities/" + file);
		LootTable lootTable = world.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, location));

		LootParams.Builder context = new LootParams.Builder(world)
			.withParameter(LootContextParams.THIS_ENTITY, entity)
			.withParameter(LootContextParams.ORIGIN, pos)
			.withParameter(LootContextParams.DAMAGE_SOURCE, source)
			.withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
			.withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, source.getDirectEntity());

		if (attacker != null)
			context = context
				.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, attacker)
				.withLuck(attacker.getLuck());

		// Each non-empty stack becomes an item entity at the death position with the default
		// pickup delay. It is added to the drop list, not spawned in the world.
		lootTable.getRandomItems(context.create(LootContextParamSets.ENTITY), stack ->
		{
			if (!stack.isEmpty())
			{
				ItemEntity itemEntity = new ItemEntity(world, pos.x(), pos.y(), pos.z(), stack);
				itemEntity.setDefaultPickUpDelay();
				dropList.add(itemEntity);
			}
		});
	}

	/**
	 * Needs both mixin accessors. Without them, the updater is never called and the original table
	 * is used. The parameter set, random sequence, existing pools and table functions are copied
	 * into a new builder. The injected pools are then appended after the copied ones, and the
	 * built table is passed to the updater.
	 */
	protected void onLootTableLoad(final ResourceLocation resource, final LootTable table, final Consumer<LootTable> updater)
	{
		if (table instanceof TH_Accessor_LootTable)
		{
			TH_Accessor_LootTable tableAccessor = (TH_Accessor_LootTable) table;
			LootTable.Builder builder = LootTable.lootTable();

			if (builder instanceof TH_Accessor_LootTableBuilder)
			{
				TH_Accessor_LootTableBuilder builderAccessor = (TH_Accessor_LootTableBuilder) builder;

				builder.setParamSet(table.getParamSet());

				Optional<ResourceLocation> randomSequence = tableAccessor.getRandomSequence();
				if (randomSequence != null && randomSequence.isPresent()) builder.setRandomSequence(randomSequence.get());

				List<LootPool> pools = tableAccessor.getPools();
				if (pools != null)
				{
					ImmutableList.Builder<LootPool> pools_builder = builderAccessor.getPools();
					if (pools_builder != null) pools.forEach(pools_builder::add);
				}

				List<LootItemFunction> functions = tableAccessor.getFunctions();
				if (functions != null)
				{
					ImmutableList.Builder<LootItemFunction> functions_builder = builderAccessor.getFunctions();
					if (functions_builder != null) functions.forEach(functions_builder::add);
				}

				onLootTableLoad(resource, builder);
				updater.accept(builder.build());
			}
		}

	}

	/**
	 * Matches the full table id string against six chest tables. Each injected pool has its own
	 * config flag, and the simple dungeon can receive two pools.
	 */
	protected void onLootTableLoad(final ResourceLocation resource, final LootTable.Builder builder)
	{
		String resourceId = resource.toString();

		switch (resourceId)
		{
			case "minecraft:chests/spawn_bonus_chest":
				if (Configs.LOOT_TABLES.CHESTS.chestSpawnBonus_LifeFruit.get()) builder.withPool(getInjectPool(builder, "chests/spawn_bonus_lifefruit", "lifefruit"));
				break;
			case "minecraft:chests/abandoned_mineshaft":
				if (Configs.LOOT_TABLES.CHESTS.chestMineshaft_DeathFruit.get()) builder.withPool(getInjectPool(builder, "chests/mineshaft_deathfruit", "deathfruit"));
				break;
			case "minecraft:chests/village/village_toolsmith":
				if (Configs.LOOT_TABLES.CHESTS.chestToolsmith_Colorizer.get()) builder.withPool(getInjectPool(builder, "chests/toolsmith_colorizer", "colorizer"));
				break;
			case "minecraft:chests/simple_dungeon":
				if (Configs.LOOT_TABLES.CHESTS.chestDungeon_Colorizer.get()) builder.withPool(getInjectPool(builder, "chests/dungeon_colorizer", "colorizer"));
				if (Configs.LOOT_TABLES.CHESTS.chestDungeon_ToonTrotters.get()) builder.withPool(getInjectPool(builder, "chests/dungeon_toon_trotters", "toon_trotters"));
				break;
			case "minecraft:chests/stronghold_library":
				if (Configs.LOOT_TABLES.CHESTS.chestStronghold_Scroll.get()) builder.withPool(getInjectPool(builder, "chests/stronghold_strange_scroll", "strange_scroll"));
				break;
			case "minecraft:chests/nether_bridge":
				if (Configs.LOOT_TABLES.CHESTS.chestNetherBridge_Scroll.get()) builder.withPool(getInjectPool(builder, "chests/nether_bridge_strange_scroll", "strange_scroll"));
				break;
		}
	}

	private LootPool.Builder getInjectPool(LootTable.Builder builder, String file, String itemName)
	{
		ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Terraqueous.RESOURCE.apply("inject/" + file));

		return LootPool.lootPool()
			.add(NestedLootTable.lootTableReference(key))
			.setBonusRolls(UniformGenerator.between(0F, 1F));
	}

	/**
	 * Each list holds a player's UUID only while that player's multi-tool break speed is being
	 * computed on that side.
	 */
	private static final List<UUID> BREAK_CACHE = new ArrayList<>();
	private static final List<UUID> CLIENT_BREAK_CACHE = new ArrayList<>();
	/**
	 * Entries expire one minute after they are written, whether or not they are read.
	 */
	public static final Cache<UUID, BlockPos> POS_CACHE = CacheBuilder.newBuilder()
		.expireAfterWrite(1, TimeUnit.MINUTES)
		.build();

	public static float onPlayerBreakSpeed(Player player, BlockState state, BlockPos pos, float original)
	{
		// BREAK_CACHE (server side) and CLIENT_BREAK_CACHE (client side) stop re-entry while the
		// multi-tool computes its own break speed.
		if (player == null || pos == null) return original;
		List<UUID> cache = player.level().isClientSide() ? CLIENT_BREAK_CACHE : BREAK_CACHE;
		if (cache.contains(player.getUUID())) return original;
		ItemStack stack = player.getMainHandItem();

		// Only a multi-tool in the main hand changes the value. The UUID is added before the
		// tool's own calculation and removed after it, so a nested break-speed event for the same
		// player returns its original value unchanged.
		if (!stack.isEmpty() && stack.getItem() instanceof ItemMultiTool)
		{
			ItemMultiTool multiTool = (ItemMultiTool) stack.getItem();

			cache.add(player.getUUID());
			float result = multiTool.getBreakSpeed(stack, player, state, original, pos);
			cache.remove(player.getUUID());

			return result;
		}

		return original;
	}

	/**
	 * Runs only on the server. Each effect in the potion is handled in turn.
	 */
	public static void onThrowableImpact(Projectile projectile, HitResult hitresult)
	{
		if (projectile instanceof ThrownPotion)
		{
			ThrownPotion thrownPotion = (ThrownPotion) projectile;
			Level world = thrownPotion.level();
			BlockPos ePos = thrownPotion.blockPosition();

			if (!world.isClientSide())
			{
				ItemStack potion = thrownPotion.getItem();

				if (!potion.isEmpty())
				{
					PotionContents potionContents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);

					for (MobEffectInstance instance : potionContents.getAllEffects())
					{
						MobEffect effect = instance.getEffect().value();

						// Firewater needs fire's canSurvive, exposed through the mixin invoker. It
						// scans from (-2,-2,-2) to (+2,+1,+2) around the potion's block, which is
						// 5 by 4 by 5 = 100 positions. It lights only empty positions where fire
						// can survive.
						if (effect == Roster.Effects.FIREWATER.get() && Blocks.FIRE instanceof TA_Invoker_FireBlock)
						{
							Stream<BlockPos> blocks = BlockPos.betweenClosedStream(thrownPotion.blockPosition().offset(-2, -2, -2), thrownPotion.blockPosition().offset(2, 1, 2));
							TA_Invoker_FireBlock invoker = (TA_Invoker_FireBlock) Blocks.FIRE;

							blocks.forEach(pos ->
							{
								// The impact Y is used for both points, so the distance is
								// measured only horizontally, centre to centre. A value under 6
								// allows up to 2 blocks sideways within the scanned box.
								double distance = ePos.distToCenterSqr(pos.getX() + 0.5D, ePos.getY() + 0.5D, pos.getZ() + 0.5D);

								if (distance < 6D && world.isEmptyBlock(pos) && invoker.invoke_canSurvive(world.getBlockState(pos), world, pos))
									Helpers.setBlock(world, pos, Blocks.FIRE.defaultBlockState(), true);
							});
						}
						else if (effect == Roster.Effects.DISPLACEMENT.get())
						{
							// The entity list is collected before anyone moves. It covers the
							// potion's block box grown by 5 on each side horizontally and 3
							// vertically, an 11 by 7 by 11 region. With a thrower, every entity
							// found, including the thrower if inside, is moved to the thrower's
							// position. Without a thrower, each entity goes through
							// BlockEndimium.teleportEntity with a value of 16.
							Entity thrower = thrownPotion.getOwner();
							List<LivingEntity> entities = world.getEntitiesOfClass(LivingEntity.class, new AABB(thrownPotion.blockPosition()).inflate(5D, 3D, 5D));

							for (LivingEntity entity : entities)
								if (thrower != null)
									entity.teleportTo(thrower.getX(), thrower.getY(), thrower.getZ());
								else BlockEndimium.teleportEntity(world, ePos, entity, 16);

							// A living thrower is then moved to the impact block's corner
							// coordinates, not its centre, and the displacement smash runs with
							// the effect's amplifier.
							if (thrower instanceof LivingEntity)
							{
								thrower.teleportTo(ePos.getX(), ePos.getY(), ePos.getZ());
								EffectDisplacement.bottleSmash((LivingEntity) thrower, instance.getAmplifier());
							}
						}
					}
				}

				// The glass shard drops once per server-side impact of any thrown potion, whatever
				// its effects, whenever the config option is on.
				if (Configs.TWEAKS.enableGlassShardDropsForPotions.get())
					Helpers.dropItem(world, ePos, new ItemStack(Roster.Items.GLASS_SHARD.get()));
			}
		}
	}
}
