/*
 * Drives the hooks that the mod's mixins call by invoking them directly, as a mixin body would,
 * and checks the mixin configs against the compiled classes. The config test finds each config
 * named in neoforge.mods.toml, reads the mixin names its JSON lists and compares them with the
 * top-level class files in that config's package folder. The other tests build a fresh
 * ServerPlayer in the overworld before each run. They pass that player, or the mod's items and
 * blocks, to the event handler, the damage interface, a trade offer, the path type and stripping
 * hooks, and the fire and composter tables, then check the results.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.common.EventHandler;
import dallelin.terraqueous.common.block.BlockTrunk;
import dallelin.terraqueous.common.block.IMobControl;
import dallelin.terraqueous.common.item.IStackAwareDamage;
import dallelin.terraqueous.common.item.ItemBlockFlowers;
import dallelin.terraqueous.common.item.ItemScythe;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;
import dallelin.terraqueous.mixins.TA_Accessor_FireBlock;
import dallelin.terraqueous.mixins.TA_Invoker_FireBlock;
import standin.Host;

/**
 * The mixin config, and the hooks the mixins' bodies call, called as those bodies call them (the
 * stand-in applies no mixins).
 */
class MixinHookTest
{
	private ServerLevel level;
	private ServerPlayer player;

	/**
	 * Runs before every test; the player is rebuilt each time, so effects and attributes set on
	 * one test's player are not seen by the next.
	 */
	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
	}

	@Test
	void eachMixinConfigTheModFileNamesListsEveryBuiltMixinOfItsPackage() throws Exception
	{
		// getResourceAsStream returns null when the resource is absent, so a missing mod file
		// fails the test with a NullPointerException.
		String modFile = new String(getClass().getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes(), StandardCharsets.UTF_8);
		// Greedy and bound to one line: on a line such as config = "a.json", group 1 is a.json,
		// taken up to the last quote on that line.
		Matcher names = Pattern.compile("config = \"(.+)\"").matcher(modFile);
		Set<String> packages = new TreeSet<>();
		while (names.find())
		{
			JsonObject config;
			try (InputStreamReader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(names.group(1)), StandardCharsets.UTF_8))
			{
				config = JsonParser.parseReader(reader).getAsJsonObject();
			}
			String pkg = config.get("package").getAsString();
			packages.add(pkg);
			Set<String> listed = new TreeSet<>();
			// Both arrays go into one set, and add returns false for a name already seen, so a
			// duplicate fails with that name as the message. This holds even for a name repeated
			// across mixins and client.
			for (String side : new String[] { "mixins", "client" })
				if (config.has(side)) for (JsonElement name : config.getAsJsonArray(side)) assertTrue(listed.add(name.getAsString()), name.getAsString());

			URL folder = getClass().getClassLoader().getResource(pkg.replace('.', '/'));
			Set<String> built = new TreeSet<>();
			// Path.of(URI) needs a file URI, so this expects the package to be a directory on the
			// test classpath. Files.list does not descend, so classes in subpackages are not
			// counted.
			try (Stream<Path> files = Files.list(Path.of(folder.toURI())))
			{
				// Dropping names with $ leaves out nested and anonymous classes; cutting six
				// characters removes .class, so TA_Hook_X.class becomes TA_Hook_X.
				files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".class") && !name.contains("$"))
						.forEach(name -> built.add(name.substring(0, name.length() - 6)));
			}
			// Exact set equality: a built class with no entry fails, and so does an entry with no
			// built class.
			assertEquals(built, listed);
			if (config.has("client")) assertTrue(config.getAsJsonArray("client").toString().contains("TA_Hook_FluidRenderer"));
		}
		// Every config seen must belong to one of exactly these two packages, and each package
		// must appear at least once.
		assertEquals(Set.of("dallelin.terraheads.mixins", "dallelin.terraqueous.mixins"), packages);
	}

	@Test
	void theLivingUpdateHookRunsTheTricksterBloomCountdownAndTheDeathFruitTimer()
	{
		// The configured list, cut to an effect the stand-in registers.
		BlueFlowerHandler.INSTANCE.buildList(List.of("effect[minecraft:slowness];time[30];level[0]"));
		// blueAdd starts the countdown on the player; the loop below keeps updating until an
		// effect appears or 2500 updates have run.
		BlueFlowerHandler.INSTANCE.blueAdd(this.player);
		for (int tick = 0; tick < 2500 && this.player.getActiveEffects().isEmpty(); tick++) EventHandler.onLivingUpdate(this.player);
		// The list lives on the shared INSTANCE, so the configured effects are put back before any
		// assertion can fail. Otherwise a failure would leave the shortened list for later tests.
		BlueFlowerHandler.INSTANCE.buildList(Configs.GENERAL.listTricksterBloomEffects.get());
		// If no effect appeared within the loop, iterator().next() throws and the test fails
		// there.
		assertEquals(MobEffects.MOVEMENT_SLOWDOWN, this.player.getActiveEffects().iterator().next().getEffect());

		AttributeInstance timer = this.player.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());
		assertNotNull(timer);
		// Base 50 and a single update at tickCount 100 must give exactly 49, one step down.
		timer.setBaseValue(50);
		this.player.tickCount = 100;
		EventHandler.onLivingUpdate(this.player);
		assertEquals(49, timer.getValue());
		// After that update the player must carry the DEATHFRUIT_CRASH effect, looked up through
		// its registry holder.
		assertNotNull(this.player.getEffect(net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.wrapAsHolder(Roster.Effects.DEATHFRUIT_CRASH.get())));

		// At the addiction cap the effects still run out.
		this.player.getAttribute(Roster.Attributes.DEATHFRUIT_ADDICTION.holder()).setBaseValue(200);
		// The tick count moves on to 200, so this update runs at a different tick count from the
		// one before.
		this.player.tickCount = 200;
		EventHandler.onLivingUpdate(this.player);
		// No active effect may have a duration of zero or less, or one of Integer.MAX_VALUE.
		assertTrue(this.player.getActiveEffects().stream().allMatch(effect -> effect.getDuration() > 0 && effect.getDuration() < Integer.MAX_VALUE));
	}

	@Test
	void theStackDamageTradePathAndStrippingHooksAnswerForTheModsContent()
	{
		ItemStack scythe = ItemScythe.newScythe(false);
		// The iron tier's durability, which the host's TieredItem gives (the stand-in's DiggerItem does not).
		scythe.set(DataComponents.MAX_DAMAGE, 250);
		// Damage starts at 0, so the 3 read back below can only come from setDamageValue.
		scythe.set(DataComponents.DAMAGE, 0);
		IStackAwareDamage damage = (IStackAwareDamage) scythe.getItem();
		damage.setDamageValue(scythe, 3);
		assertEquals(3, damage.getDamageValue(scythe));
		// With 3 damage against a maximum of 250, the stack counts as damaged.
		assertTrue(damage.isItemDamaged(scythe));

		// A gardener buys plain (small) flowers: the hook's size match refuses tall ones.
		MerchantOffer offer = new dallelin.terraqueous.common.misc.VillagerTradeOffer(new ItemStack(Roster.Items.FLOWER_ROSE.get(), 16), new ItemStack(net.minecraft.world.item.Items.EMERALD), 4, 4, 1F).getOffer(this.player, net.minecraft.util.RandomSource.create());
		assertTrue(offer.getBaseCostA().getItem() instanceof ItemBlockFlowers);
		// Size 0 here, against size 1 from create(..., 1) below, for the same rose item.
		assertEquals(0, ItemBlockFlowers.getSize(offer.getBaseCostA()));
		assertEquals(1, ItemBlockFlowers.getSize(ItemBlockFlowers.create(new ItemStack(Roster.Items.FLOWER_ROSE.get(), 16), 1)));

		BlockState burnium = Roster.Blocks.BURNIUM_BLOCK.get().defaultBlockState();
		// The burnium block's IMobControl path type must mark it as a fire danger when asked about
		// the origin of this level.
		assertEquals(PathType.DANGER_FIRE, ((IMobControl) burnium.getBlock()).getPathType(burnium, this.level, BlockPos.ZERO));

		BlockState log = Roster.Blocks.APPLE_LOG.get().defaultBlockState();
		// Stripping is read from BlockTrunk.getStrippedState on the default log state; only the
		// resulting block is compared, not its properties.
		assertEquals(Roster.Blocks.STRIPPED_APPLE_LOG.get(), ((BlockTrunk) log.getBlock()).getStrippedState(log).getBlock());
	}

	@Test
	void theModsPlantsBurnAndCompostLikeTheirVanillaKinAndFireNeedsGround()
	{
		// Casting vanilla FIRE to the accessor interface exposes its ignite and burn odds tables,
		// which are keyed by block.
		TA_Accessor_FireBlock fire = (TA_Accessor_FireBlock) Blocks.FIRE;
		Block rose = Roster.Blocks.FLOWER_ROSE.get();
		// The rose is compared with the dandelion rather than with fixed numbers, so it follows
		// whatever odds the dandelion has.
		assertEquals(fire.getIgniteOdds().getInt(Blocks.DANDELION), fire.getIgniteOdds().getInt(rose));
		assertEquals(fire.getBurnOdds().getInt(Blocks.DANDELION), fire.getBurnOdds().getInt(rose));
		// The paper block has fixed odds of its own: 20 to ignite and 30 to burn.
		assertEquals(20, fire.getIgniteOdds().getInt(Roster.Blocks.PAPER_BLOCK.get()));
		assertEquals(30, fire.getBurnOdds().getInt(Roster.Blocks.PAPER_BLOCK.get()));
		assertEquals(0, fire.getIgniteOdds().getInt(Roster.Blocks.BURNIUM_BLOCK.get()));
		// Any chance above zero passes; the exact composting chance is not checked.
		assertTrue(ComposterBlock.COMPOSTABLES.getFloat(Roster.Items.FLOWER_ROSE.get()) > 0F);

		// No test in this class places a block at this position, so fire here has nothing beneath
		// it.
		BlockPos air = new BlockPos(60, 120, 60);
		// The invoker calls the fire block's canSurvive for fire's default state at that position.
		assertFalse(((TA_Invoker_FireBlock) Blocks.FIRE).invoke_canSurvive(Blocks.FIRE.defaultBlockState(), this.level, air));
	}
}
