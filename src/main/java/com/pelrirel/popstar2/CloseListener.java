/*
 * Click handler for the panel's close image: it removes the task panel from its parent and then,
 * if a load listener was supplied, calls its onLoaded callback.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.popstar2.listener.LoadListener;

final class CloseListener extends ClickListener {
	
	final TaskPanel panel;
	private final LoadListener listener;
	CloseListener(TaskPanel panel,LoadListener listener){
		super();
		this.panel=panel;
		this.listener=listener;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		panel.remove();
		if(listener!=null){
			listener.onLoaded();
		}
	}

}
