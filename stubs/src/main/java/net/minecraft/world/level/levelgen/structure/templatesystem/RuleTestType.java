/*
 * Stand-in for the Minecraft host interface RuleTestType: the codec of a kind of rule test, kept
 * in the rule test registry. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RuleTestType<P extends RuleTest>
{
	MapCodec<P> codec();

	static <P extends RuleTest> RuleTestType<P> register(String name, MapCodec<P> codec)
	{
		RuleTestType<P> type = () -> codec;
		return Registry.register(BuiltInRegistries.RULE_TEST, ResourceLocation.parse(name), type);
	}
}
