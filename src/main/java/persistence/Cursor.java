/*
 * Walks an array of JSON documents by index, where actual counts the documents already returned.
 */
package persistence;

import sdk.classes.JSON;

public class Cursor {

		private int actual;
		
		private JSON[] jsons;

		public int getActual() {
			return actual;
		}

		public void setActual(int actual) {
			this.actual = actual;
		}



		public JSON[] getJsons() {
			return jsons;
		}

		public void setJsons(JSON[] jsons) {
			this.jsons = jsons;
		}
		
		public boolean hasNext(){

			if(jsons == null) return false;
			
			if(actual < jsons.length){
				return true;
			}else{
				return false;
			}
			
		}
		
		/**
		 * Call only after hasNext returns true: with actual at 2 it becomes 3 and returns
		 * jsons[2].
		 */
		public JSON getNext(){
			
			actual++;
			
			return jsons[actual-1];
			
		}
	
}
