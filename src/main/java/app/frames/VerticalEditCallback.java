package app.frames;

import c.d.b.a.a.u.b_2;
import c.d.b.a.a.u.c_2;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

/**
 * Callback whose handler does nothing; the constructor argument is not stored.
 */
public class VerticalEditCallback implements c_2{

	public VerticalEditCallback(ImageEdit_vertical imageEdit_vertical) {

	}

	@Override
	public void a(b_2 adValue) {
		
	}

}
