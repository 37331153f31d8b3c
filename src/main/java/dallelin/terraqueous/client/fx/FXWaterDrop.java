/*
 * A client particle for a water drop that hangs almost still for a moment, then falls under
 * gravity. It expires when its lifetime runs out, when it lands (spawning a splash), or when it
 * ends up inside a liquid or solid block below that block's surface. Each tick copies the
 * position, applies gravity and damping, moves, then runs these expiry checks.
 */
package dallelin.terraqueous.client.fx;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class FXWaterDrop extends Particle
{
	/**
	 * While true the block check is skipped, so the drop is not removed inside the block it
	 * spawned in.
	 */
	private boolean noClip;
	private int bobTimer;
	private int startY;

	public FXWaterDrop(World world, double x, double y, double z)
	{
		super(world, x, y, z, 0D, 0D, 0D);
		this.field_187131_k = 0D;
		this.field_187130_j = 0D;
		this.field_187129_i = 0D;
		this.field_70552_h = 0F;
		this.field_70553_i = 0F;
		this.field_70551_j = 1F;
		this.field_82339_as = 0.9F;
		func_70536_a(113);
		func_187115_a(0.01F, 0.01F);
		this.field_70545_g = 0.06F;
		this.bobTimer = 40;
		// Lifetime is 64 divided by a value in [0.2, 1.0), so between 64 and 320 ticks; a random
		// 0.5 gives 64 / 0.6 = 106.
		this.field_70547_e = (int) (64D / (Math.random() * 0.8D + 0.2D));
		this.field_187131_k = 0D;
		this.field_187130_j = 0D;
		this.field_187129_i = 0D;
		this.startY = (int) y;
		this.noClip = true;
	}

	@Override
	public void func_189213_a()
	{
		// Keeps the previous position so rendering can interpolate between ticks.
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;
		this.field_70552_h = 0.2F;
		this.field_70553_i = 0.3F;
		this.field_70551_j = 1F;
		this.field_187130_j -= this.field_70545_g;

		// For the first 40 ticks motion is cut to 2 percent after gravity is added, so the drop
		// barely moves and shows texture 113; afterwards it falls freely with texture 112.
		if (this.bobTimer-- > 0)
		{
			this.field_187129_i *= 0.02D;
			this.field_187130_j *= 0.02D;
			this.field_187131_k *= 0.02D;
			func_70536_a(113);
		}
		else func_70536_a(112);

		func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
		this.field_187129_i *= 0.9800000190734863D;
		this.field_187130_j *= 0.9800000190734863D;
		this.field_187131_k *= 0.9800000190734863D;

		if (this.field_70547_e-- <= 0) func_187112_i();
		// The drop has landed: it expires and spawns a splash at its position.
		if (this.field_187132_l)
		{
			func_187112_i();
			this.field_187122_b.func_175688_a(EnumParticleTypes.WATER_SPLASH, this.field_187126_f, this.field_187127_g, this.field_187128_h, 0D, 0D, 0D);
			this.field_187129_i *= 0.699999988079071D;
			this.field_187131_k *= 0.699999988079071D;
		}

		if (!this.noClip)
		{
			IBlockState state = this.field_187122_b.func_180495_p(new BlockPos(this.field_187126_f, this.field_187127_g, this.field_187128_h));
			Material material = state.func_185904_a();

			if (material.func_76224_d() || material.func_76220_a())
			{
				double d0 = 0D;

				if (state.func_177230_c() instanceof BlockLiquid)
				{
					d0 = BlockLiquid.func_149801_b((Integer) state.func_177229_b(BlockLiquid.field_176367_b));
				}

				// Surface height of the block: for a liquid, floor(y) + 1 minus the level
				// fraction, e.g. y 64.5 with d0 0.11 gives 64.89, so the drop expires. For a solid
				// block d0 stays 0, so any drop inside it expires.
				double d1 = (double) (MathHelper.func_76128_c(this.field_187127_g) + 1 - d0);

				if (this.field_187127_g < d1) func_187112_i();
			}
		}

		// Runs after the block test, so collision starts on the tick after the truncated Y first
		// differs from startY.
		if (this.noClip && (int) this.field_187127_g != this.startY) this.noClip = false;
	}
}
