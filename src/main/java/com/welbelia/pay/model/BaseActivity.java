/*
 * Base activity that turns resource names into numeric ids at run time through
 * Resources.getIdentifier. Subclasses can then find layouts, views, strings and drawables by name
 * in a given package instead of through the generated R class.
 */
package com.welbelia.pay.model;

import android.app.Activity;
import android.content.res.Resources;

import com.welbelia.pay.enums.ResouceIdentifierCode;

public class BaseActivity extends Activity{
	
	
	private Resources resources=null;
	
	
	/**
	 * getIdentifier returns 0 when defPackage has no resource of that name and type.
	 */
	public int findTypeById(String id,String defType,String defPackage){
		resources=this.getResources();
		return resources.getIdentifier(id, defType, defPackage);
	}
	
	public int findIdById(String id,String defPackage){
		return findTypeById(id,ResouceIdentifierCode.id.getCode(), defPackage);
	}

	public int findLayoutById(String id,String defPackage){
		return findTypeById(id,ResouceIdentifierCode.layout.getCode(), defPackage);
	}
	
	public int findStringById(String id,String defPackage){
		return findTypeById(id,ResouceIdentifierCode.string.getCode(), defPackage);
	}
	
	public int findDrawableById(String id,String defPackage){
		return findTypeById(id,ResouceIdentifierCode.drawable.getCode(), defPackage);
	}
	
	
	
}
