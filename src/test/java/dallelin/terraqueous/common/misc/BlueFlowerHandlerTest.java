/*
 * Tests BlueFlowerHandler, which parses effect entries from strings and starts a random countdown
 * when a server-side player touches the flower. When the countdown ends it applies a random listed
 * effect, and it also supplies suspicious stew effects. Every test works on the shared INSTANCE,
 * so each one calls buildList first to set the entries it relies on. The default
 * IInteractionHandler is checked to do nothing.
 */
package dallelin.terraqueous.common.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BlueFlowerHandlerTest
{
	@Test
	void aTouchStartsACountdownThatEndsInAListedEffect()
	{
		// Entries take the form effect[id];time[seconds or min-max];level[amplifier]. The first
		// entry has no namespace yet still resolves to luck, and its time 10-12 and level 1 are
		// what the later checks expect.
		BlueFlowerHandler.INSTANCE.buildList(List.of("effect[luck];time[10-12];level[1]", "effect[minecraft:speed]", "effect[minecraft:luck];time[x];level[0]"));

		Level level = new Level(false);
		Player player = new Player(level);
		Entity other = new Entity(EntityType.OCELOT, level);

		// Only players on the server side count as touching the flower.
		assertFalse(BlueFlowerHandler.INSTANCE.onEntityCollision(Blocks.AIR.defaultBlockState(), level, BlockPos.ZERO, other));
		assertFalse(BlueFlowerHandler.INSTANCE.onEntityCollision(Blocks.AIR.defaultBlockState(), new Level(true), BlockPos.ZERO, new Player(new Level(true))));
		// onEntityCollision returns true when it starts the countdown for the player.
		assertTrue(BlueFlowerHandler.INSTANCE.onEntityCollision(Blocks.AIR.defaultBlockState(), level, BlockPos.ZERO, player));

		// The delay is 30 to 119 seconds counted in updates; nothing happens before it runs out.
		for (int i = 0; i < 600; i++) BlueFlowerHandler.INSTANCE.blueUpdate(player);
		assertTrue(player.getActiveEffects().isEmpty());
		for (int i = 0; i < 1800; i++) BlueFlowerHandler.INSTANCE.blueUpdate(player);

		// The entries without a time or with a bad one are skipped, so luck is the only pick.
		MobEffectInstance effect = player.getEffect(MobEffects.LUCK);
		assertNotNull(effect);
		// Level 1 becomes amplifier 1, and a time of 10-12 seconds becomes 200 to 240 ticks.
		assertEquals(1, effect.getAmplifier());
		assertTrue(effect.getDuration() >= 200 && effect.getDuration() <= 240);
	}

	@Test
	void aStewGetsAHarmlessEffectForFiveToNineTicks()
	{
		// There is only one valid entry, so the stew has to pick luck.
		BlueFlowerHandler.INSTANCE.buildList(List.of("effect[minecraft:luck];time[10];level[0]"));

		assertEquals(MobEffects.LUCK, BlueFlowerHandler.INSTANCE.getStewEffect(null));
		// Durations are random, so 20 draws are sampled and each must fall within 5..9.
		for (int i = 0; i < 20; i++)
		{
			int duration = BlueFlowerHandler.INSTANCE.getStewEffectDuration(null);
			assertTrue(duration >= 5 && duration <= 9);
		}
	}

	@Test
	void theDefaultHandlerHandlesNothing()
	{
		// An implementation that overrides nothing gets the defaults: no collision handling, no
		// stew effect and a duration of -1.
		IInteractionHandler handler = new IInteractionHandler() {};
		assertFalse(handler.onEntityCollision(null, null, null, null));
		assertNull(handler.getStewEffect(null));
		assertEquals(-1, handler.getStewEffectDuration(null));
	}
}
