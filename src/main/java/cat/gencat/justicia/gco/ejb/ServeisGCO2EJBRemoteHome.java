package cat.gencat.justicia.gco.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Declaración de la clase Remota del EJB con el bean.</p>
 */
public interface ServeisGCO2EJBRemoteHome extends EJBHome {
    /**
     * Declaración del método de creación. 
     * @return ServeisGCO2EJBRemote
     * @throws RemoteException
     * @throws CreateException
     */
    ServeisGCO2EJBRemote create()
        throws RemoteException, CreateException; 
}
