/*
 * Builds ConfigObject entries, binds each one to a NeoForge ModConfigSpec by handing wrap a define
 * call, and then parses TOML into the built spec. The order is always create, wrap, build, then
 * acceptConfig. The tests check what get() reports before and after a file is read, and that a bad
 * default throws when the entry is created.
 */
package dallelin.core.common.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config entries declared the way Configs declares them and defined the way ConfigLoader defines
 * them: defaults until the file is read, then the file's value kept inside the range.
 */
class ConfigObjectTest
{
	private enum Level
	{
		NO_ONE,
		EVERYONE
	}

	/**
	 * Validator for the whitelist entry: only strings holding a '#' pass. That is why
	 * "minecraft:flint" is dropped from the loaded list and a default without a count is refused.
	 */
	private static final Predicate<Object> HAS_COUNT = o -> o instanceof String s && s.contains("#");

	@Test
	@SuppressWarnings("unchecked")
	void defaultsUntilLoadedThenTheFileValueWithinRange()
	{
		ConfigObject<Integer> chance = ConfigObject.of("drop_chance", 1, 0, 100);
		ConfigObject<Double> multiplier = ConfigObject.of("smelt_time_multiplier", 2D, 1D, 100D);
		ConfigObject<List<? extends String>> whitelist = ConfigObject.of("whitelist", List.of("minecraft:stick#1-3"), HAS_COUNT);
		ConfigObject<Level> permissions = ConfigObject.of("permissions", Level.EVERYONE);

		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		builder.push("stone");
		// The casts pick defineInRange's int overload; the next line uses its double overload in
		// the same way.
		chance.wrap((cfg) -> builder.defineInRange(cfg.getKey(), (int) cfg.getDefault(), (int) cfg.min(), (int) cfg.max()));
		multiplier.wrap((cfg) -> builder.defineInRange(cfg.getKey(), (double) cfg.getDefault(), (double) cfg.min(), (double) cfg.max()));
		whitelist.wrap((cfg) -> builder.defineList(cfg.getKey(), (List<String>) cfg.getDefault(), cfg.validator()));
		// Unlike the other entries, the enum entry also passes ConfigValue::set alongside its
		// define call.
		permissions.wrap((cfg) -> builder.defineEnum(cfg.getKey(), (Level) cfg.getDefault()), ModConfigSpec.ConfigValue<Level>::set);
		builder.pop();
		ModConfigSpec spec = builder.build();

		// No file has been accepted yet, so these entries answer with their defaults.
		assertEquals(1, chance.get());
		assertEquals(List.of("minecraft:stick#1-3"), whitelist.get());

		spec.acceptConfig(new TomlParser().parse("""
				[stone]
				drop_chance = 150
				smelt_time_multiplier = 1.5
				whitelist = ["minecraft:bone#2", "minecraft:flint"]
				permissions = "NO_ONE"
				"""));

		// 150 is above the 0 to 100 range and reads back as 100; 1.5 lies inside 1 to 100 and is
		// kept.
		assertEquals(100, chance.get());
		assertEquals(1.5D, multiplier.get());
		// Of the two file entries only "minecraft:bone#2" satisfies HAS_COUNT.
		assertEquals(List.of("minecraft:bone#2"), whitelist.get());
		assertEquals(Level.NO_ONE, permissions.get());
	}

	@Test
	void aValueSetOutsideItsRangeIsReadBackInsideIt()
	{
		ConfigObject<Integer> attempts = ConfigObject.of("drop_attempts", 1, -100, 100);
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		// A one-slot array lets the lambda passed to wrap hand the defined ConfigValue back to the
		// test.
		ModConfigSpec.ConfigValue<Integer>[] bound = new ModConfigSpec.ConfigValue[1];
		attempts.wrap((cfg) -> bound[0] = builder.defineInRange(cfg.getKey(), (int) cfg.getDefault(), (int) cfg.min(), (int) cfg.max()));
		// An empty document binds the spec with every value left at its default.
		builder.build().acceptConfig(new TomlParser().parse(""));

		assertEquals(1, attempts.get());
		// Writing -500 straight into the ConfigValue goes past the -100 bound, yet get() still
		// answers -100.
		bound[0].set(-500);
		assertEquals(-100, attempts.get());
	}

	@Test
	void aDefaultOutsideItsOwnRulesIsRefused()
	{
		// 101 is above max 100, 0.5 is below min 1, and a whitelist entry lacks '#'; each of these
		// makes of throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> ConfigObject.of("drop_chance", 101, 0, 100));
		assertThrows(IllegalArgumentException.class, () -> ConfigObject.of("smelt_time_multiplier", 0.5D, 1D, 100D));
		assertThrows(IllegalArgumentException.class, () -> ConfigObject.of("whitelist", List.of("minecraft:stick"), HAS_COUNT));
	}
}
