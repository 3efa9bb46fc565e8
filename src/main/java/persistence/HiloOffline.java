/*
 * Polls for connectivity in its own thread and, once online, runs one full sync of the queued
 * operations and ends. While offline, or after a sync throws, it sleeps and tries again.
 */
package persistence;

public class HiloOffline extends Thread {

	
	
	private int tiempoEspera;

	
	public HiloOffline() {
		super();
		// Thread.sleep takes milliseconds, so each retry waits 20 ms.
		this.tiempoEspera = 20;
	}

	@Override
	public void run() {
		
		boolean fin = false;
		
		while(!fin){
			
			try {
				
				if(Sincronizador.hayConexion()){
					System.err.println("Hay conexion");
					
					Sincronizador.sincronizarJSONs();
					// Only a sync that returns without throwing ends the loop.
					fin = true;
				}
				else{
					System.err.println("Sin conexion");
					Thread.sleep(tiempoEspera);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				// A row whose remote call failed is tried again after the same wait.
				try {
					Thread.sleep(tiempoEspera);
				} catch (InterruptedException ie) {
				}
			}
			
		}
			
		
	}
	
}
