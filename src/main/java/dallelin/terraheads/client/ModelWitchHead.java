/*
 * Builds a witch head on a 64 by 128 texture. Its nose carries a mole, and its hat is a stack of
 * four pieces, each handed to the previous piece's func_78792_a. render sets angles on head only,
 * converting its degree arguments to radians, and draws only head, so every other piece is reached
 * through that chain starting from head.
 */
package dallelin.terraheads.client;

import net.minecraft.client.renderer.entity.model.GenericHeadModel;
import net.minecraft.client.renderer.entity.model.RendererModel;

public class ModelWitchHead extends GenericHeadModel
{
	protected final RendererModel head;
	protected final RendererModel hat;
	
	public ModelWitchHead()
	{
		float scale = 0.0F;
		
		this.head = new RendererModel(this, 0, 0).func_78787_b(64, 128); //Head
		this.head.func_78784_a(0, 0).func_78790_a(-4F, -10F, -4F, 8, 10, 8, scale);
		RendererModel nose = new RendererModel(this).func_78787_b(64, 128); //Nose
		nose.func_78793_a(0F, -2F, 0F);
		nose.func_78784_a(24, 0).func_78790_a(-1F, -1F, -6F, 2, 4, 2, scale);
		this.head.func_78792_a(nose);
		RendererModel mole = new RendererModel(this).func_78787_b(64, 128); //Mole
		mole.func_78793_a(0F, -2F, 0F);
		mole.func_78784_a(0, 0).func_78790_a(0F, 3F, -6.75F, 1, 1, 1, -0.25F);
		nose.func_78792_a(mole);
		
		this.hat = new RendererModel(this).func_78787_b(64, 128); //Hat
		// The hat is placed 1/32 above the head box's top edge at -10. The hat pieces read texture
		// rows 64, 76, 87 and 95, stacked down the sheet.
		this.hat.func_78793_a(-5F, -10.03125F, -5F);
		this.hat.func_78784_a(0, 64).func_78789_a(0F, 0F, 0F, 10, 2, 10);
		this.head.func_78792_a(this.hat);
		
		RendererModel hatLayer2 = new RendererModel(this).func_78787_b(64, 128); //Hat Layer 2
		hatLayer2.func_78793_a(1.75F, -4F, 2F);
		hatLayer2.func_78784_a(0, 76).func_78789_a(0F, 0F, 0F, 7, 4, 7);
		// The layers tilt by -3 and 1.5 degrees, then -6 and 3, then -12 and 6, each pair doubling
		// the one before. For example, 0.10471976 is 6 × π/180.
		hatLayer2.field_78795_f = -0.05235988F;
		hatLayer2.field_78808_h = 0.02617994F;
		this.hat.func_78792_a(hatLayer2);
		
		RendererModel hatLayer3 = new RendererModel(this).func_78787_b(64, 128); //Hat Layer 3
		hatLayer3.func_78793_a(1.75F, -4F, 2F);
		hatLayer3.func_78784_a(0, 87).func_78789_a(0F, 0F, 0F, 4, 4, 4);
		hatLayer3.field_78795_f = -0.10471976F;
		hatLayer3.field_78808_h = 0.05235988F;
		hatLayer2.func_78792_a(hatLayer3);
		
		RendererModel hatLayer4 = new RendererModel(this).func_78787_b(64, 128); //Hat Layer 4
		hatLayer4.func_78793_a(1.75F, -2F, 2F);
		hatLayer4.func_78784_a(0, 95).func_78790_a(0F, 0F, 0F, 1, 2, 1, 0.25F);
		hatLayer4.field_78795_f = -0.20943952F;
		hatLayer4.field_78808_h = 0.10471976F;
		hatLayer3.func_78792_a(hatLayer4);
	}
	
	public void render(float rotY, float rotX, float scale)
	{
		this.head.field_78796_g = rotY * (float)(Math.PI / 180D);
		this.head.field_78795_f = rotX * (float)(Math.PI / 180D);
		this.head.func_78785_a(scale);
	}
}
