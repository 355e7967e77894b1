package cat.gencat.justicia.gco.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * <p>Declaración de la clase Local del EJB con el bean</p>
 */
public interface ServeisGCO2EJBLocalHome extends EJBLocalHome {
    /**
     * Declaración del método de creación. 
     * @return ServeisGCO2EJBLocal
     * @throws CreateException
     */
    ServeisGCO2EJBLocal create()
        throws CreateException;
}
