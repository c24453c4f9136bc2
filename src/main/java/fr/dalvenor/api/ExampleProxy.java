/*
 * Provides a JavaScript-creatable view whose native view is a composite layout, plus demo members
 * that only log or return a fixed string. createView builds the inner view, which reads the
 * proxy's layout property once, at construction, to choose a horizontal, vertical or default
 * arrangement. handleCreationDict logs an optional message option after the parent class has
 * processed the options.
 */
package fr.dalvenor.api;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

// This is a view proxy.
@Kroll.proxy(creatableInModule=TkapiModule.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	// Constructor
	public ExampleProxy() 
	{
		super();
	}

	private class ExampleView extends TiUIView {

		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			// determine if a layout is set otherwise set it to default
			
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
			// Only the exact strings "horizontal" and "vertical" change the arrangement; any other
			// value, such as "Horizontal", or no property at all, keeps DEFAULT.
			if (proxy.hasProperty("layout")) {
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
				if (layoutProperty.equals("horizontal")) {
		            arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
		        } else if (layoutProperty.equals("vertical")) {
		            arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
		        }
			}
			// The layout is built on the proxy's activity, not on the activity passed to
			// createView.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}

	}
	
	public TiUIView createView(Activity activity)  {
		TiUIView view = new ExampleView(this);
		// Both auto-fill flags are set on the new view's layout params before it is returned, so
		// the view is sized to fill rather than wrap its content.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		
		return view;
	}

	
	// handle creation options, here we just log the message if one is given
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);
	
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}
	
	public void printMessage(String message) {
		Log.d(LCAT, "printing message: " + message);
	}
	
	// Methods
	@Kroll.method
	public String getMessage()
	{
		// Returns the same constant on every call; setMessage below stores nothing, so it cannot
		// change this value.
		return "Hello World from my module";
	}

	// Properties
	@Kroll.setProperty @Kroll.method
	public void setMessage(String message)
	{
		Log.d(LCAT, "Tried setting module message to: " + message);
	}


}
