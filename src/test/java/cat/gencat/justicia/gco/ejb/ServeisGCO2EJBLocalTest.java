package cat.gencat.justicia.gco.ejb;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ServeisGCO2EJBLocalTest extends GcoTest {
	private ServeisGCO2EJBLocal gco;

	@Before
	public void crea() throws Exception {
		gco = ((ServeisGCO2EJBLocalHome) ctx.lookup("ServeisGCO2EJBLocalHome")).create();
	}

	@Test
	public void dadesDeReferencia() throws Exception {
		sql("INSERT INTO ORGVWUNITATS VALUES (1, 'NGI1', 'Jutjat 1', 3, NULL)", "INSERT INTO ORGVWAMBIT_JURIS VALUES (1, 'Civil'), (2, 'Penal')",
			"INSERT INTO ORGVWPOBLACIONS VALUES (8, 'Girona', 1), (9, 'Reus', 2), (10, 'Salt', 1)", "INSERT INTO ORGTBPROPIETATS VALUES ('versio', '2')");
		assertEquals("Penal", ((Map) gco.obtenirAmbitJuris(new String[] {"ID_AMBIT"}, new Object[] {2}).get(0)).get("DESCRIPCIO"));
		assertEquals(2, gco.obtenirAmbitJuris(null, null).size());
		assertEquals(2, gco.obtenirOrgvwpoblacions(new String[] {"ID_AMBIT", "NOM"}, new Object[] {1, null}).size());
		assertEquals("NGI1", gco.obtenirOrgvwunitats(1, "GCO").getCodi());
		assertNull(gco.obtenirOrgvwunitats(2, "GCO"));
		assertEquals("Jutjat 1", gco.obtenirDescripcioUnitat(1, "GCO"));
		assertEquals("2", gco.obtenirPropietat("versio"));
		assertNull(gco.obtenirPropietat("cap"));
	}
}
