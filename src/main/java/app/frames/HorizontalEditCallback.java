package app.frames;

import c.d.b.a.a.u.b_2;
import c.d.b.a.a.u.c_2;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

/**
 * Callback whose handler does nothing; the constructor argument is not stored.
 */
public class HorizontalEditCallback implements c_2{

	public HorizontalEditCallback(ImageEdit_hotizontal imageEdit_hotizontal) {

	}

	@Override
	public void a(b_2 adValue) {
		
	}

}
