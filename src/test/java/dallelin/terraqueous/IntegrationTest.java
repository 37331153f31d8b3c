/*
 * Checks that the mod's links to Curios, JEI and its own config switches work end to end, by
 * driving game objects loaded through Host rather than calling the integration classes alone.
 * Host.load runs once for the class, and each test then takes the Host's overworld and a new
 * server player. Tests that look for a client-side result first set a LocalPlayer on Minecraft,
 * and stop clears it with the screen so nothing carries into the next test. The config test
 * rewrites the shared config file and puts the defaults back in a finally block, so later tests
 * read the switches as shipped.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.machines.StormForgeRegistry;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.modintegration.curios.Curios_Base;
import dallelin.terraqueous.modintegration.jei.EnderTableRecipeCategory;
import dallelin.terraqueous.modintegration.jei.TerraqueousPlugin;
import standin.Host;
import standin.Network;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * The integrations with other mods, each on the stand-in of that mod.
 */
class IntegrationTest
{
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeAll
	static void load() throws Exception
	{
		// Runs once before every test in the class, because the level and player that start builds
		// need the loaded host.
		Host.load();
	}

	@BeforeEach
	void start()
	{
		this.level = Host.getOverworld();
		// A fresh player each time, so Curios slots, fire and open menus left by one test do not
		// reach the next.
		this.player = new ServerPlayer(this.level);
	}

	@AfterEach
	void stop()
	{
		// Clearing both the screen and the client player keeps a menu or LocalPlayer set by one
		// test from changing what the next one sees.
		Minecraft.getInstance().setScreen(null);
		Minecraft.getInstance().player = null;
	}

	@Test
	void aBurniumBeltInACuriosSlotCoolsABurningPlayerAndSlotChangesReachTheClient()
	{
		// The cloud-walk check at the end reads this client player, so it must be installed before
		// the slots change.
		LocalPlayer client = new LocalPlayer(new ClientLevel());
		Minecraft.getInstance().player = client;
		// The player's slots are those the mod's Curios data gives, each taking only its tagged items.
		ICuriosItemHandler curios = CuriosApi.getCuriosInventory(this.player).orElseThrow();
		IDynamicStackHandler belt = curios.getStacksHandler("belt").orElseThrow().getStacks();
		// A stick is not tagged for the belt slot, so insertItem hands it back unchanged; getting
		// a stick back means the slot refused it.
		assertEquals(Items.STICK, belt.insertItem(0, new ItemStack(Items.STICK), false).getItem());
		assertTrue(belt.insertItem(0, new ItemStack(Roster.Items.BURNIUM_BELT.get()), false).isEmpty());
		assertTrue(curios.getStacksHandler("charm").orElseThrow().getStacks().insertItem(0, new ItemStack(Roster.Items.CLOUD_TALISMAN.get()), false).isEmpty());
		// The mod's data defines no ring slot for players, so the lookup comes back empty.
		assertTrue(curios.getStacksHandler("ring").isEmpty());
		this.player.igniteForSeconds(5F);

		// One tick of the player runs the curio ticks: the belt puts out the fire and its heat
		// goes from 0 to 1, and the talisman in the charm slot turns on cloud walk for the client.
		this.level.tickNonPassenger(this.player);
		assertFalse(this.player.isOnFire());
		assertEquals(1, belt.getStackInSlot(0).get(Roster.DataComponents.BELT_HEAT.get()));
		assertTrue(CloudAPI.hasCloudWalk(client));
	}

	@Test
	void withTheSwitchesOffTheIntegrationsStayUnloaded() throws Exception
	{
		// The common config file under the run folder, read as text so single switches can be
		// flipped by string replacement.
		Path file = Host.RUN.resolve("config").resolve("terraqueous.toml");
		String defaults = Files.readString(file);
		ModConfig common = NetworkConfigTest.config("terraqueous.toml");
		// Counted before the switches change, so the check afterwards shows that the reload added
		// no handler.
		int handlers = StormForgeRegistry.getRechargeHandlers().size();
		Curios_Base curios = Curios_Base.INSTANCE;
		try
		{
			// Each replace only matches the exact default line, so all four switches must be
			// written as "= true" in the defaults for this to turn them off.
			Files.writeString(file, defaults.replace("curios_trinkets = true", "curios_trinkets = false").replace("forge_energy = true", "forge_energy = false").replace("mekanism_joules = true", "mekanism_joules = false").replace("vanilla_repair = true", "vanilla_repair = false"));
			NetworkConfigTest.reload(common, file);
			// Posting the enqueue event again reruns the mod's integration setup, now with every
			// switch read as false.
			Host.getModBus().post(new InterModEnqueueEvent(Host.getContainer()));
			assertEquals(handlers, StormForgeRegistry.getRechargeHandlers().size());
			// Same object as before, so the Curios setup did not run again and replace the
			// instance.
			assertSame(curios, Curios_Base.INSTANCE);
		}
		finally
		{
			// Restores the file and reloads it even when an assertion failed, so other tests see
			// the default switches.
			Files.writeString(file, defaults);
			NetworkConfigTest.reload(common, file);
		}
	}

	@Test
	void aJeiTransferIntoAnOpenCraftBenchFillsItsGridThroughThePayload()
	{
		Minecraft.getInstance().player = new LocalPlayer(new ClientLevel());
		// Payloads the client sends are handled on the server for this.player, the one whose menu
		// the transfer must fill.
		Network.setServerSender(this.player);
		BlockPos pos = new BlockPos(40, 64, 40);
		BlockState state = Roster.Blocks.CRAFTBENCH.get().defaultBlockState();
		this.level.setBlock(pos, state, Block.UPDATE_ALL);
		// The bench is placed in both the server and the client level so each side finds it at
		// pos.
		Minecraft.getInstance().player.level().setBlock(pos, state, Block.UPDATE_ALL);
		// Using the bench with an empty hand opens its menu on the server player.
		state.useWithoutItem(this.level, this.player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
		ContainerCraftBench menu = assertInstanceOf(ContainerCraftBench.class, this.player.containerMenu);

		// The recipe as JEI's crafting category lays it out: the result, then the grid, with a
		// stick down the middle column.
		PluginLoader.RecipeLayout layout = new PluginLoader.RecipeLayout();
		layout.addSlot(RecipeIngredientRole.OUTPUT, 95, 19).addItemStack(new ItemStack(Items.IRON_SHOVEL));
		// Slot numbers run row by row: column slot % 3, row slot / 3, each cell 18 pixels apart
		// from an offset of 1, so slot 4 sits at (19, 19); only column 1, slots 1, 4 and 7, gets a
		// stick.
		for (int slot = 0; slot < 9; slot++)
			layout.addSlot(RecipeIngredientRole.INPUT, slot % 3 * 18 + 1, slot / 3 * 18 + 1).addItemStacks(slot % 3 == 1 ? List.of(new ItemStack(Items.STICK)) : List.of());
		// A null result means the transfer reported no error.
		assertNull(PluginLoader.transferRecipe(RecipeTypes.CRAFTING, new RecipeHolder<>(ResourceLocation.parse("test:shovel"), new MachineTest.TwoItemRecipe(Items.STICK, Items.STICK, Items.IRON_SHOVEL)), layout, false));

		// Menu slots 0 to 8 are the bench grid, so sticks must land in slots 1, 4 and 7 and every
		// other slot stays empty.
		for (int slot = 0; slot < 9; slot++)
			assertEquals(slot % 3 == 1 ? Items.STICK : Items.AIR, menu.getSlot(slot).getItem().getItem());
	}

	@Test
	void theEnderTableCategoryListsTheModsEnderTableRecipesOnEveryJeiStart() throws Exception
	{
		// The load started JEI once; it starts again on each world join and resource reload.
		for (int start = 1; start <= 2; start++)
		{
			// The first pass checks the state left by Host.load; the second restarts JEI with the
			// mod's plugin to show the category and recipes come back.
			if (start == 2) PluginLoader.start(List.of(TerraqueousPlugin.class));
			assertInstanceOf(EnderTableRecipeCategory.class, PluginLoader.getCategories().get(EnderTableRecipeCategory.ENDERTABLE));
			List<PluginLoader.RecipeLayout> layouts = PluginLoader.getRecipeLayouts(EnderTableRecipeCategory.ENDERTABLE);
			// Only the first two slot views of each layout are compared, in layout order: the
			// talisman recipe shows the plain then the assembled talisman, the monocle recipe the
			// monocle then an ender eye.
			assertEquals(List.of(List.of(Roster.Items.CLOUD_TALISMAN.get(), Roster.Items.ASSEMBLED_CLOUD_TALISMAN.get()), List.of(Roster.Items.ENDER_MONOCLE.get(), Items.ENDER_EYE)),
					layouts.stream().map(layout -> layout.getSlotViews().stream().limit(2).map(IntegrationTest::shown).toList()).toList());
		}
	}

	private static Item shown(IRecipeSlotView slot)
	{
		// orElseThrow fails the test when a slot shows no item stack.
		return slot.getDisplayedIngredient(VanillaTypes.ITEM_STACK).orElseThrow().getItem();
	}
}
