/*
 * A document held as a map from attribute names to values, plus an integer id. The map stays null
 * until it is set or until the first attribute is added.
 */
package sdk.classes;

import java.util.HashMap;
import java.util.Map;

public class JSON {

		private Map<String, Object> json = null;
		
		private int _id;
	
		public JSON(){
			
		}
		
		public JSON(Map<String, Object> json){
			this();
			this.json = json;
		}
		
		
		public Map<String, Object> getJson() {
			return json;
		}

		public void setJson(Map<String, Object> json) {
			this.json = json;
		}
		
		public int get_id() {
			return _id;
		}

		public void set_id(int _id) {
			this._id = _id;
		}

		/**
		 * Creates a HashMap on first use, and a repeated name overwrites its earlier value.
		 */
		public void addAtributo(String nomAtrib, Object val) {
			
			if(json == null){
				json = new HashMap<String, Object>();
			}
			
			json.put( nomAtrib, val );
			
		}
		
}
