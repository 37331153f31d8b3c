/*
 * Drives the mod's command and event handlers as the running game would: commands go through the
 * server's Brigadier dispatcher with hand-built CommandSourceStacks, and events are posted on
 * NeoForge's event bus. Each test then inspects the level, the player, the returned event or the
 * lists it passed in. Before each test the host is reloaded and a fresh ServerPlayer joins the
 * overworld; after each, that player is removed and the client player slot cleared. Command
 * feedback from sources built by source collects in messages, and setConfig changes loaded config
 * values through reflection.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.core.common.setup.ConfigObject;
import dallelin.terraqueous.Configs.Menu_StormForge;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.machines.EnderTableRecipeHandler;
import dallelin.terraqueous.api.machines.IEnderTableRecipe;
import dallelin.terraqueous.common.block.BlockPlanter;
import dallelin.terraqueous.common.block.IPlanter;
import dallelin.terraqueous.common.item.ItemScythe;
import dallelin.terraqueous.common.misc.StormForgeHelper;
import dallelin.terraqueous.common.misc.StormForgeHelper.SFBlock;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import standin.Host;

/**
 * The command and the event handlers: each runs as the server runs the command or NeoForge posts
 * the event.
 */
class EventTest
{
	/**
	 * Facing used both to place the forge parts and to turn the furnace block; part positions are
	 * computed from it, so every use must share this one value.
	 */
	private static final Direction FACING = Direction.SOUTH;
	/**
	 * Overworld from the host, reassigned in start before every test.
	 */
	private ServerLevel level;
	private ServerPlayer player;
	/**
	 * Text of every message sent back to a source built by source; it lives for one test, so tests
	 * clear it before checking the output of a later run.
	 */
	private final List<String> messages = new ArrayList<>();

	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
		// Added to the level so it is among the level's entities, which stop removes it from.
		this.level.addFreshEntity(this.player);
	}

	@AfterEach
	void stop()
	{
		// Cleared because the cloud-talisman test installs a client player here, which would
		// otherwise carry over into later tests.
		Minecraft.getInstance().player = null;
		this.level.getEntities().remove(this.player);
	}

	/**
	 * Sets a loaded config value as an admin's edit of the file does.
	 */
	@SuppressWarnings("unchecked")
	static <T> void setConfig(ConfigObject<T> config, T value) throws ReflectiveOperationException
	{
		// ConfigObject holds its ModConfigSpec value in a private field named value; reflection
		// reads that field and set writes the new value into the loaded spec.
		Field field = ConfigObject.class.getDeclaredField("value");
		field.setAccessible(true);
		((ModConfigSpec.ConfigValue<T>) field.get(config)).set(value);
	}

	private CommandSourceStack source(Entity entity, int permission)
	{
		// Each feedback message is turned into its string and kept in messages; with no entity the
		// source sits at the origin and has no entity attached.
		return new CommandSourceStack(message -> this.messages.add(message.getString()), entity == null ? Vec3.ZERO : entity.position(), this.level, permission, entity);
	}

	private int run(String line, CommandSourceStack source) throws CommandSyntaxException
	{
		// Returns the command's int result; a parse failure or a refused permission surfaces as
		// CommandSyntaxException.
		return Host.getServer().getCommands().getDispatcher().execute(line, source);
	}

	private BlockPos buildForge(BlockPos alter)
	{
		// Places each forge part at the position StormForgeHelper derives from the altar and
		// FACING. The furnace facing the same way goes in after the parts, and only then is
		// createStormForge called on the finished layout.
		for (SFBlock block : StormForgeHelper.getSFBlocks())
			this.level.setBlock(block.getPos(alter, FACING), block.getSource().defaultBlockState(), Block.UPDATE_ALL);
		this.level.setBlock(alter, Roster.Blocks.CLOUD_CRAFTFURNACE.get().defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, FACING), Block.UPDATE_ALL);
		StormForgeHelper.createStormForge(this.level, alter);
		return alter;
	}

	@Test
	void repairStormforgeRebuildsAForgeAtALocationAndAnswersNofixAndHelpElsewhere() throws Exception
	{
		BlockPos alter = this.buildForge(new BlockPos(100, 70, 100));
		// A controller block entity at the altar shows createStormForge accepted the built layout.
		assertTrue(this.level.getBlockEntity(alter) instanceof TileEntitySFController);
		SFBlock part = StormForgeHelper.getSFBlocks().get(0);
		BlockPos partPos = part.getPos(alter, FACING);
		BlockState built = this.level.getBlockState(partPos);
		// Removing the first part gives the command something to rebuild; built keeps the state to
		// compare against afterwards.
		this.level.setBlock(partPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

		// A permission-4 source with no entity, giving the altar's coordinates: result 1 and the
		// part restored mean the forge at that spot was found and rebuilt, with a single fixed
		// message.
		assertEquals(1, this.run("repair_stormforge 100 70 100", this.source(null, 4)));
		assertEquals(built, this.level.getBlockState(partPos));
		assertEquals(List.of("command.terraqueous.stormforge.fixed"), this.messages);

		this.messages.clear();
		this.player.setPos(0, 64, 0);
		// @x is not a valid selector, so parsing fails and the command never runs.
		assertThrows(CommandSyntaxException.class, () -> this.run("repair_stormforge @x", this.source(this.player, 0)));
		// Targeting the player itself, now at 0 64 0 with no forge there, the command returns 0
		// and sends nofix followed by help.
		assertEquals(0, this.run("repair_stormforge @s", this.source(this.player, 0)));
		assertEquals(List.of("\u00A7ccommand.terraqueous.stormforge.nofix", "\u00A7ccommand.terraqueous.stormforge.help"), this.messages);

		this.messages.clear();
		// With no arguments the command returns 0; after both runs the collected feedback is the
		// single help line.
		assertEquals(0, this.run("repair_stormforge", Host.console()));
		this.run("repair_stormforge", this.source(null, 4));
		assertEquals(List.of("\u00A7ccommand.terraqueous.stormforge.help"), this.messages);
	}

	@Test
	void repairStormforgeIsRefusedAsThePermissionSettingSays() throws Exception
	{
		try
		{
			// Under OPS_CREATIVE, a permission-4 source is refused both for a player who is
			// neither operator nor creative and for a source with no entity.
			setConfig(Configs.STORMFORGE.permissions, Menu_StormForge.LEVEL.OPS_CREATIVE);
			assertThrows(CommandSyntaxException.class, () -> this.run("repair_stormforge", this.source(this.player, 4)));
			assertThrows(CommandSyntaxException.class, () -> this.run("repair_stormforge", this.source(null, 4)));
			// An operator may, in survival too.
			this.player.setPermissionLevel(2);
			// The source has permission 0 but the player has level 2 and is accepted, so this
			// check reads the player's own level.
			assertEquals(0, this.run("repair_stormforge", this.source(this.player, 0)));
			this.player.setPermissionLevel(0);
			// instabuild is the creative ability; with it, a level-0 player passes as well.
			this.player.getAbilities().instabuild = true;
			assertEquals(0, this.run("repair_stormforge", this.source(this.player, 0)));

			setConfig(Configs.STORMFORGE.permissions, Menu_StormForge.LEVEL.NO_ONE);
			// NO_ONE refuses even a permission-4 source.
			assertThrows(CommandSyntaxException.class, () -> this.run("repair_stormforge", this.source(this.player, 4)));
		}
		finally
		{
			// Reset in finally so a failed assertion cannot leave later tests under a stricter
			// setting.
			setConfig(Configs.STORMFORGE.permissions, Menu_StormForge.LEVEL.EVERYONE);
		}
	}

	@Test
	void tagReloadsTurnTagProcessingOnAndKeepOneCopyOfTheEnderTableRecipes()
	{
		// Recipe count before the stop and reload cycle; it must match afterwards, so a reload may
		// not add the same recipes a second time.
		int recipes = EnderTableRecipeHandler.INSTANCE.getTableRecipes().size();
		// Posting server-stopped is what must switch tag processing off.
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent(Host.getServer()));
		assertFalse(Configs.CAN_PROCESS_TAGS);

		// The tags-updated event switches tag processing back on; the count check after it catches
		// ender table recipes that were added again.
		NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(Host.getServer().registryAccess(), false, false));
		assertTrue(Configs.CAN_PROCESS_TAGS);
		assertEquals(recipes, EnderTableRecipeHandler.INSTANCE.getTableRecipes().size());
		// An empty recipe list would also pass the equality check, so real content is required
		// too.
		assertTrue(recipes >= 2);
	}

	@Test
	void brewingMixesAndTheGardenerAndWandererTradesAreAdded()
	{
		PotionBrewing.Builder builder = new PotionBrewing.Builder();
		// The brewing event fills this builder; build() then gives a PotionBrewing whose mix takes
		// an ingredient and a bottle.
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder));
		ItemStack water = new ItemStack(Items.POTION);
		water.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER));
		// Burnium dust on a water bottle must give firewater, and endimium dust on the same bottle
		// gives displacement.
		ItemStack firewater = builder.build().mix(new ItemStack(Roster.Items.BURNIUM_DUST.get()), water);
		assertTrue(firewater.get(DataComponents.POTION_CONTENTS).is(Roster.Potions.FIREWATER.holder()));
		ItemStack displacement = builder.build().mix(new ItemStack(Roster.Items.ENDIMIUM_DUST.get()), water);
		assertTrue(displacement.get(DataComponents.POTION_CONTENTS).is(Roster.Potions.DISPLACEMENT.holder()));

		it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<>();
		// Tiers 1 to 5 start as empty lists so the handler can add to any tier; the get(5) below
		// needs tier 5 to exist.
		for (int tier = 1; tier <= 5; tier++) trades.put(tier, new ArrayList<>());
		NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, Roster.Professions.GARDNER.get()));
		// Tier 1 must hold exactly 18 listings; the first offer asks 16 of an item and pays in
		// emeralds.
		assertEquals(18, trades.get(1).size());
		var flowers = trades.get(1).get(0).getOffer(this.player, net.minecraft.util.RandomSource.create());
		assertEquals(16, flowers.getBaseCostA().getCount());
		assertEquals(Items.EMERALD, flowers.getResult().getItem());
		// The second tier-5 listing sells mycelium.
		assertEquals(Blocks.MYCELIUM.asItem(), trades.get(5).get(1).getOffer(this.player, net.minecraft.util.RandomSource.create()).getResult().getItem());

		List<VillagerTrades.ItemListing> generic = new ArrayList<>();
		List<VillagerTrades.ItemListing> rare = new ArrayList<>();
		NeoForge.EVENT_BUS.post(new WandererTradesEvent(generic, rare));
		// Three generic wanderer listings are added, and the second rare one sells deathvine.
		assertEquals(3, generic.size());
		assertEquals(Roster.Items.DEATHVINE.get(), rare.get(1).getOffer(this.player, net.minecraft.util.RandomSource.create()).getResult().getItem());
	}

	@Test
	void joiningAnimalsGetTheirGoalsAndVillagersAndCloudWalkersDoNotTrampleFarmland()
	{
		Sheep sheep = new EntityType<>(Sheep::new).create(this.level);
		NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(sheep, this.level));
		// The goal selector is reached through the mod's accessor mixins; a sheep that joins the
		// level must have gained a TemptGoal.
		assertTrue(((dallelin.terraqueous.mixins.TA_Accessor_GoalSelector) ((dallelin.terraqueous.mixins.TA_Accessor_Mob) sheep).getGoalSelector()).getAvailableGoals().stream().anyMatch(goal -> goal.getGoal() instanceof TemptGoal));

		Chicken chicken = new EntityType<>(Chicken::new).create(this.level);
		NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(chicken, this.level));
		// A joining chicken must have gained the moulting-feather goal.
		assertTrue(((dallelin.terraqueous.mixins.TA_Accessor_GoalSelector) ((dallelin.terraqueous.mixins.TA_Accessor_Mob) chicken).getGoalSelector()).getAvailableGoals().stream().anyMatch(goal -> goal.getGoal() instanceof dallelin.terraqueous.common.entity.ai.EntityAIMoultFeather));

		BlockPos farmland = new BlockPos(5, 64, 5);
		Villager villager = new EntityType<>(Villager::new).create(this.level);
		// Trampling is cancelled for a villager but not for a plain player.
		assertTrue(NeoForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(this.level, farmland, Blocks.FARMLAND.defaultBlockState(), 2F, villager)).isCanceled());
		assertFalse(NeoForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(this.level, farmland, Blocks.FARMLAND.defaultBlockState(), 2F, this.player)).isCanceled());
		CloudAPI.grantCloudWalk(this.player, "test");
		// Once the player has cloud walk, its trampling is cancelled too.
		assertTrue(NeoForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(this.level, farmland, Blocks.FARMLAND.defaultBlockState(), 2F, this.player)).isCanceled());
		// Granted and revoked under the same key, so the player ends the test without cloud walk.
		CloudAPI.revokeCloudWalk(this.player, "test");
	}

	private int burnTime(ItemStack stack)
	{
		// Posted with burn time -1; an item no handler touches keeps -1, which is how the stick
		// case below differs from 0.
		return NeoForge.EVENT_BUS.post(new FurnaceFuelBurnTimeEvent(stack, -1, RecipeType.SMELTING)).getBurnTime();
	}

	@Test
	void furnacesBurnTheModsFuels()
	{
		assertEquals(6000, this.burnTime(new ItemStack(Roster.Items.BURNIUM_ORE.get())));
		assertEquals(20000, this.burnTime(new ItemStack(Roster.Items.BURNIUM_BLOCK.get())));
		assertEquals(3000, this.burnTime(new ItemStack(Roster.Items.BURNIUM_GEM.get())));
		assertEquals(2600, this.burnTime(new ItemStack(Roster.Items.BURNIUM_DUST.get())));
		assertEquals(1600, this.burnTime(new ItemStack(Roster.Items.COAL_DUST.get())));
		assertEquals(300, this.burnTime(new ItemStack(Roster.Items.APPLE_FENCE_GATE.get())));
		// 0 rather than -1: the handler marks this gate as no fuel instead of leaving it alone.
		assertEquals(0, this.burnTime(new ItemStack(Roster.Items.LIGHT_CLOUD_FENCE_GATE.get())));
		assertEquals(-1, this.burnTime(new ItemStack(Items.STICK)));
	}

	@Test
	void dualSicklesHitHarder()
	{
		Sheep target = new EntityType<>(Sheep::new).create(this.level);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, ItemScythe.newScythe(true));
		this.player.setItemInHand(InteractionHand.OFF_HAND, ItemScythe.newScythe(true));
		// Damage caused by the player, so the handler can inspect the attacker's hands.
		DamageSource source = new DamageSource(this.level.damageSources().generic().typeHolder(), this.player);
		LivingDamageEvent.Pre event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(target, new DamageContainer(source, 10F)));
		// With scythes from newScythe(true) in both hands, 10 damage becomes 13.4, a factor of
		// 1.34.
		assertEquals(13.4F, event.getNewDamage(), 0.001F);

		this.player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(target, new DamageContainer(source, 10F)));
		// With the off hand empty the damage stays at 10.
		assertEquals(10F, event.getNewDamage(), 0.001F);
	}

	@Test
	void wearingTheCloudTalismanGrantsCloudWalkOnTheServerAndTheClient()
	{
		ItemStack talisman = new ItemStack(Roster.Items.CLOUD_TALISMAN.get());
		// With no client on, the change sent to the player goes nowhere.
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this.player, EquipmentSlot.CHEST, ItemStack.EMPTY, talisman));
		assertTrue(CloudAPI.hasCloudWalk(this.player));
		// Unequipping clears the grant before the client part begins.
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this.player, EquipmentSlot.CHEST, talisman, ItemStack.EMPTY));

		LocalPlayer client = new LocalPlayer(new ClientLevel());
		// With a client player installed, the same server-side equip must also reach it; stop
		// clears this slot again.
		Minecraft.getInstance().player = client;
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this.player, EquipmentSlot.CHEST, ItemStack.EMPTY, talisman));
		assertTrue(CloudAPI.hasCloudWalk(this.player));
		assertTrue(CloudAPI.hasCloudWalk(client));

		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this.player, EquipmentSlot.CHEST, talisman, ItemStack.EMPTY));
		// Unequipping takes cloud walk from both the server and the client player.
		assertFalse(CloudAPI.hasCloudWalk(this.player));
		assertFalse(CloudAPI.hasCloudWalk(client));
	}

	@Test
	void sneakClicksMakeDryingHayAndSwapTheEnderTable()
	{
		// Every click in this test is made while sneaking.
		this.player.setShiftKeyDown(true);
		BlockPos ground = new BlockPos(20, 64, 20);
		this.level.setBlock(ground, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS, 2));
		// Sneak-using two short grass on the top face of dirt places drying hay on the block above
		// and uses up one grass.
		assertEquals(InteractionResult.SUCCESS, this.player.gameMode.useItemOn(this.player, this.level, this.player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
		assertEquals(Roster.Blocks.DRYING_HAY.get(), this.level.getBlockState(ground.above()).getBlock());
		assertEquals(1, this.player.getMainHandItem().getCount());

		BlockPos table = new BlockPos(22, 64, 20);
		this.level.setBlock(table, Blocks.ENCHANTING_TABLE.defaultBlockState(), Block.UPDATE_ALL);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Roster.Items.ENDER_BOOK.get()));
		// Using the ender book on an enchanting table replaces it with the ender table and leaves
		// a plain book in the inventory.
		this.player.gameMode.useItemOn(this.player, this.level, this.player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(table), Direction.UP, table, false));
		assertEquals(Roster.Blocks.ENDER_TABLE.get(), this.level.getBlockState(table).getBlock());
		assertTrue(this.player.getInventory().items.stream().anyMatch(stack -> stack.is(Items.BOOK)));
	}

	@Test
	void fodderHealsAGrassEater()
	{
		Sheep sheep = new EntityType<>(Sheep::new).create(this.level);
		sheep.setHealth(4F);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Roster.Items.LOOSE_HAY.get(), 2));
		// Loose hay given to a hurt sheep heals one point, 4 to 5, and uses one of the two items.
		assertEquals(InteractionResult.SUCCESS, this.player.interactOn(sheep, InteractionHand.MAIN_HAND));
		assertEquals(5F, sheep.getHealth());
		assertEquals(1, this.player.getMainHandItem().getCount());
	}

	@Test
	void aBlazeDropsItsExtraLootAndChestTablesGetTheirInjectPool()
	{
		Blaze blaze = new EntityType<>(Blaze::new).create(this.level);
		List<ItemEntity> drops = new ArrayList<>();
		// The drop list starts empty, so any burnium dust in it was added by the handler.
		NeoForge.EVENT_BUS.post(new LivingDropsEvent(blaze, this.level.damageSources().generic(), drops, false));
		assertTrue(drops.stream().anyMatch(drop -> drop.getItem().is(Roster.Items.BURNIUM_DUST.get())));

		LootTable table = LootTable.lootTable().build();
		LootTableLoadEvent load = NeoForge.EVENT_BUS.post(new LootTableLoadEvent(Host.getServer().registryAccess(), ResourceLocation.withDefaultNamespace("chests/spawn_bonus_chest"), table));
		// The load handler must replace the table, here with one that can roll lifefruit.
		assertNotEquals(table, load.getTable());
		List<ItemStack> rolled = new ArrayList<>();
		// The table's picks are random, so 20 rolls are made and any lifefruit among them passes.
		for (int roll = 0; roll < 20; roll++)
			load.getTable().getRandomItems(new net.minecraft.world.level.storage.loot.LootParams.Builder(this.level).create(net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.ALL_PARAMS), rolled::add);
		assertTrue(rolled.stream().anyMatch(stack -> stack.is(Roster.Items.LIFEFRUIT.get())));
	}

	private ThrownPotion thrown(net.minecraft.core.Holder<net.minecraft.world.item.alchemy.Potion> potion, BlockPos at)
	{
		// Builds a splash potion of the given kind centred over the block, not added to the level;
		// tests post events for it directly.
		ThrownPotion thrown = new EntityType<>(ThrownPotion::new).create(this.level);
		ItemStack stack = new ItemStack(Items.SPLASH_POTION);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		thrown.setItem(stack);
		thrown.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
		return thrown;
	}

	@Test
	void thrownFirewaterSetsFireAndDisplacementSwapsTheThrowerWithTheTarget()
	{
		BlockPos impact = new BlockPos(40, 65, 40);
		// A 7 by 7 floor of smooth stone just below the impact height gives the fire ground to
		// stand on.
		for (int x = -3; x <= 3; x++)
			for (int z = -3; z <= 3; z++) this.level.setBlock(impact.offset(x, -1, z), Blocks.SMOOTH_STONE.defaultBlockState(), Block.UPDATE_ALL);
		ThrownPotion firewater = this.thrown(Roster.Potions.FIREWATER.holder(), impact);
		NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(firewater, new BlockHitResult(Vec3.atCenterOf(impact), Direction.UP, impact, false)));
		// Fire at the centre and two blocks out in three directions shows the spread reaches at
		// least radius 2.
		assertEquals(Blocks.FIRE, this.level.getBlockState(impact).getBlock());
		assertEquals(Blocks.FIRE, this.level.getBlockState(impact.offset(2, 0, 0)).getBlock());
		assertEquals(Blocks.FIRE, this.level.getBlockState(impact.offset(-2, 0, 0)).getBlock());
		assertEquals(Blocks.FIRE, this.level.getBlockState(impact.offset(0, 0, -2)).getBlock());
		// The broken bottle leaves a glass shard within two blocks of the impact.
		assertTrue(this.level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(impact).inflate(2, 2, 2)).stream().anyMatch(item -> item.getItem().is(Roster.Items.GLASS_SHARD.get())));

		BlockPos far = new BlockPos(80, 65, 80);
		Sheep sheep = new EntityType<>(Sheep::new).create(this.level);
		sheep.setPos(far.getX() + 2, far.getY(), far.getZ());
		// The sheep stands two blocks east of the landing spot and is added to the level so the
		// handler can find it.
		this.level.addFreshEntity(sheep);
		this.player.setPos(0, 64, 0);
		ThrownPotion displacement = this.thrown(Roster.Potions.DISPLACEMENT.holder(), far);
		displacement.setOwner(this.player);
		NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(displacement, new BlockHitResult(Vec3.atCenterOf(far), Direction.UP, far, false)));
		// Displacement swaps places: the sheep goes to the thrower's spot at 0 64 0 and the
		// thrower to the impact block.
		assertEquals(BlockPos.ZERO.above(64), sheep.blockPosition());
		assertEquals(far, this.player.blockPosition());
		// The sheep is removed here because stop removes only the player.
		this.level.getEntities().remove(sheep);
	}

	@Test
	void theEnderTableInfusesTheAssembledTalisman()
	{
		ItemStack assembled = new ItemStack(Roster.Items.ASSEMBLED_CLOUD_TALISMAN.get());
		List<ItemStack> results = new ArrayList<>();
		for (IEnderTableRecipe.EnumOption option : IEnderTableRecipe.EnumOption.values())
		{
			// Each option is tried with power 15 and no second item; exactly one option must
			// match, and its result is the finished talisman.
			IEnderTableRecipe recipe = EnderTableRecipeHandler.INSTANCE.getRecipe(assembled, ItemStack.EMPTY, 15F, option, this.level);
			if (recipe != null) results.add(EnderTableRecipeHandler.INSTANCE.getEnchantResult(recipe, assembled, ItemStack.EMPTY, option));
		}
		assertEquals(1, results.size());
		assertTrue(results.get(0).is(Roster.Items.CLOUD_TALISMAN.get()));
	}

	@Test
	void drinkingFirewaterBurnsAndBuffsAndTheDeathFruitAttributesKeepTheirRanges()
	{
		// The firewater potion's first effect must be the mod's own firewater effect.
		assertTrue(new PotionContents(Roster.Potions.FIREWATER.holder()).getAllEffects().iterator().next().getEffect().value() == Roster.Effects.FIREWATER.get());
		// A drunk instant effect is applied with the drinker as source and target.
		Roster.Effects.FIREWATER.get().applyInstantenousEffect(this.player, this.player, this.player, 0, 1.0D);
		// One application must set the drinker on fire and give night vision.
		assertTrue(this.player.getRemainingFireTicks() > 0);
		assertNotNull(this.player.getEffect(MobEffects.NIGHT_VISION));

		AttributeInstance addiction = this.player.getAttribute(Roster.Attributes.DEATHFRUIT_ADDICTION.holder());
		addiction.setBaseValue(500);
		// The addiction attribute tops out at 200: a base of 500 reads back as 200.
		assertEquals(200D, addiction.getValue());
		AttributeInstance timer = this.player.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());
		timer.setBaseValue(-5);
		// The timer bottoms out at 0: a base of -5 reads back as 0.
		assertEquals(0D, timer.getValue());
	}

	@Test
	void theGardenerWorksAtAPlanterHoldingTools()
	{
		PoiType poi = Roster.PoiTypes.TOOL_PLANTER.get();
		BlockState planter = Roster.Blocks.PLANTER.get().defaultBlockState();
		// The tool planter point of interest matches planter states with TOOLS soil whatever their
		// side connections, and not a planter with no soil.
		assertTrue(poi.is(planter.setValue(BlockPlanter.SOIL, BlockPlanter.SoilType.TOOLS)));
		assertTrue(poi.is(planter.setValue(BlockPlanter.SOIL, BlockPlanter.SoilType.TOOLS).setValue(IPlanter.NORTH, true)));
		assertFalse(poi.is(planter.setValue(BlockPlanter.SOIL, BlockPlanter.SoilType.NONE)));
		// The gardener's job site accepts that point of interest, and small flowerpots are among
		// its secondary blocks.
		assertTrue(Roster.Professions.GARDNER.get().heldJobSite().test(BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(poi)));
		assertTrue(Roster.Professions.GARDNER.get().secondaryPoi().contains(Roster.Blocks.SMALL_FLOWERPOT.get()));
	}

	@Test
	void theCloudStaffDrawsUpWaterWhenUsedInTheAir()
	{
		BlockPos water = new BlockPos(70, 64, 70);
		this.level.setBlock(water, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
		this.player.setPos(70.5, 65, 70.5);
		// Standing one block above the water and looking straight down at pitch 90 makes the
		// staff's use point at the water.
		this.player.setXRot(90F);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Roster.Items.CLOUD_STAFF.get()));
		this.player.gameMode.useItem(this.player, this.level, this.player.getMainHandItem(), InteractionHand.MAIN_HAND);
		// After one draw STAFF_FILL reads 1.0 and the water block is gone.
		assertEquals(1D, this.player.getMainHandItem().get(Roster.DataComponents.STAFF_FILL.get()));
		assertTrue(this.level.getBlockState(water).isAir());
	}

	@Test
	void thrownFirewaterLeavesItsThrowerAtASlantAndDisplacementFliesFaster()
	{
		this.player.setXRot(0F);
		// Pitch and yaw 0 give a level aim, so any upward motion must come from the handler.
		this.player.setYRot(0F);
		ThrownPotion firewater = this.thrown(Roster.Potions.FIREWATER.holder(), BlockPos.ZERO);
		firewater.setOwner(this.player);
		// On joining the level, firewater's motion must gain an upward component.
		NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(firewater, this.level));
		assertTrue(firewater.getDeltaMovement().y > 0);
		ThrownPotion displacement = this.thrown(Roster.Potions.DISPLACEMENT.holder(), BlockPos.ZERO);
		displacement.setOwner(this.player);
		NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(displacement, this.level));
		// Displacement's speed must come out at 2 blocks per tick, give or take 0.1.
		assertEquals(2D, displacement.getDeltaMovement().length(), 0.1D);
	}
}
