/*
 * Stand-in for the Minecraft client class Particle: a short-lived client effect at a position. It
 * keeps its level, previous and current position, colour, alpha, age and lifetime, bounding box and
 * alive flag, and has a random of its own. It holds only the members the mod calls or overrides.
 */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle
{
	protected final ClientLevel level;
	protected double xo;
	protected double yo;
	protected double zo;
	protected double x;
	protected double y;
	protected double z;
	protected boolean removed;
	protected int age;
	protected int lifetime;
	protected float rCol = 1.0F;
	protected float gCol = 1.0F;
	protected float bCol = 1.0F;
	protected float alpha = 1.0F;
	protected final RandomSource random = RandomSource.create();
	private AABB bb;

	protected Particle(ClientLevel level, double x, double y, double z)
	{
		this.level = level;
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.bb = new AABB(x - 0.1D, y, z - 0.1D, x + 0.1D, y + 0.2D, z + 0.1D);
		this.lifetime = (int) (4.0F / (this.random.nextFloat() * 0.9F + 0.1F));
	}

	public void tick()
	{
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		if (this.age++ >= this.lifetime) this.remove();
	}

	public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);

	public abstract ParticleRenderType getRenderType();

	public void remove()
	{
		this.removed = true;
	}

	public boolean isAlive()
	{
		return !this.removed;
	}

	protected void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	public AABB getBoundingBox()
	{
		return this.bb;
	}

	public void setBoundingBox(AABB bb)
	{
		this.bb = bb;
	}

	protected int getLightColor(float partialTick)
	{
		return 0;
	}

	public int getAge()
	{
		return this.age;
	}

	public int getLifetime()
	{
		return this.lifetime;
	}

	public float getAlpha()
	{
		return this.alpha;
	}
}
