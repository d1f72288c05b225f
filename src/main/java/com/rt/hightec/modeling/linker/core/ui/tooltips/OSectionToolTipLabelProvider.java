/*
 * Supplies the cell text for one column of a table of OSection objects, with the column enum
 * passed to the constructor choosing the field. Missing address regions show as empty cells.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import LinkerModel.OSection;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class OSectionToolTipLabelProvider extends ColumnLabelProvider {
	
	enum OSectionColumn {
		NAME, 
		LMA, 
		VMA, 
		NOLOAD
	}

	private final OSectionColumn colum;

	public OSectionToolTipLabelProvider(OSectionColumn colum) {
		this.colum = colum;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof OSection) {
			OSection section = (OSection) element;
			
			switch (colum) {
			case LMA:
				// An unset LMA or VMA region yields an empty cell instead of a
				// NullPointerException.
				if(section.getLoadMachineAddressLMA() == null) 
					return "";
				else
					return section.getLoadMachineAddressLMA().getName();
				
			case NAME:
				return section.getName();
				
			case NOLOAD:
				// Shown as "true" or "false".
				return String.valueOf(section.isNOLOAD());
				
			case VMA:
				if(section.getRuntimeAddressVMA() == null) 
					return "";
				else
					return section.getRuntimeAddressVMA().getName();
			}
			
			
		}

		// Elements that are not OSection fall back to the ColumnLabelProvider default text.
		return super.getText(element);
	}

}
